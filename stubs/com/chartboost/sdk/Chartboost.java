package com.chartboost.sdk;

import android.app.Activity;
import android.app.Dialog;

import unnamed.PlaceholderAd;

/**
 * Stand-in for the Chartboost ad SDK: no ad server is reached. Each cache call answers fill or no
 * fill through PlaceholderAd, and a cached ad is shown as a placeholder dialog.
 */
public class Chartboost
{
	private static final String LOCATION = "Default";
	private static Chartboost shared = null;

	private Activity activity;
	private ChartboostDelegate delegate;
	private boolean interstitialCached;
	private boolean moreAppsCached;
	private Dialog shownAd;

	public static Chartboost sharedChartboost()
	{
		if (shared == null)
		{
			shared = new Chartboost();
		}
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate)
	{
		this.activity = activity;
		this.delegate = delegate;
		interstitialCached = false;
		moreAppsCached = false;
		shownAd = null;
		PlaceholderAd.log("Chartboost", "created for app " + appId);
	}

	public void startSession()
	{
		PlaceholderAd.log("Chartboost", "session started");
	}

	public void onStart(Activity activity)
	{
	}

	public void onStop(Activity activity)
	{
	}

	public void onDestroy(Activity activity)
	{
		PlaceholderAd.log("Chartboost", "session ended");
	}

	public void cacheInterstitial()
	{
		PlaceholderAd.load(activity, "Chartboost", "interstitial", fill ->
		{
			interstitialCached |= fill;
			if (fill)
			{
				delegate.didCacheInterstitial(LOCATION);
			}
			else
			{
				delegate.didFailToLoadInterstitial(LOCATION);
			}
		});
	}

	public void cacheMoreApps()
	{
		PlaceholderAd.load(activity, "Chartboost", "more-apps", fill ->
		{
			moreAppsCached |= fill;
			if (fill)
			{
				delegate.didCacheMoreApps();
			}
			else
			{
				delegate.didFailToLoadMoreApps();
			}
		});
	}

	public boolean hasCachedInterstitial()
	{
		return interstitialCached;
	}

	public boolean hasCachedMoreApps()
	{
		return moreAppsCached;
	}

	/**
	 * With nothing cached, this stub shows nothing and reports nothing, unlike the Chartboost SDK,
	 * which loads an ad and then shows it.
	 */
	public void showInterstitial()
	{
		if (interstitialCached)
		{
			interstitialCached = false;
			shownAd = PlaceholderAd.show(activity, "Chartboost", "interstitial", () -> delegate.didDismissInterstitial(LOCATION));
		}
	}

	public void showMoreApps()
	{
		if (moreAppsCached)
		{
			moreAppsCached = false;
			shownAd = PlaceholderAd.show(activity, "Chartboost", "more-apps", () -> delegate.didDismissMoreApps());
		}
	}

	/**
	 * Closes a shown ad and answers true, else answers false.
	 */
	public boolean onBackPressed()
	{
		if (shownAd != null && shownAd.isShowing())
		{
			shownAd.dismiss();
			return true;
		}
		return false;
	}
}
