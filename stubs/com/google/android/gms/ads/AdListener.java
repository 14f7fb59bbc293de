package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's listener: the callbacks that the stand-in InterstitialAd reports to.
 */
public abstract class AdListener
{
	public void onAdClosed()
	{
	}

	public void onAdFailedToLoad(int errorCode)
	{
	}

	public void onAdLeftApplication()
	{
	}

	public void onAdLoaded()
	{
	}

	public void onAdOpened()
	{
	}
}
