package com.google.android.gms.ads;

import android.content.Context;

import unnamed.PlaceholderAd;

/**
 * Stand-in for the AdMob interstitial: no ad server is reached. A load answers fill or no fill
 * through PlaceholderAd, and a loaded ad is shown as a placeholder dialog.
 */
public class InterstitialAd
{
	private final Context context;
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context)
	{
		this.context = context;
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener)
	{
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request)
	{
		PlaceholderAd.load(context, "AdMob", "interstitial " + adUnitId, fill ->
		{
			loaded = fill;
			if (fill)
			{
				adListener.onAdLoaded();
			}
			else
			{
				// 3 is AdMob's no-fill error code.
				adListener.onAdFailedToLoad(3);
			}
		});
	}

	public void show()
	{
		if (loaded)
		{
			loaded = false;
			adListener.onAdOpened();
			PlaceholderAd.show(context, "AdMob", "interstitial " + adUnitId, () -> adListener.onAdClosed());
		}
	}
}
