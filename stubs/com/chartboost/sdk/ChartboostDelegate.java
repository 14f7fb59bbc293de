/*
 * Each should method here returns true and each did method has an empty body, so a subclass
 * overrides only the callbacks it needs.
 */
package com.chartboost.sdk;

/**
 * Stand-in for the Chartboost SDK's delegate: the callbacks that the stand-in Chartboost reports to.
 */
public abstract class ChartboostDelegate
{
	public void didShowInterstitial(String location)
	{
	}

	public void didShowMoreApps()
	{
	}

	public boolean shouldRequestInterstitialsInFirstSession()
	{
		return true;
	}

	public boolean shouldRequestInterstitial(String location)
	{
		return true;
	}

	public boolean shouldDisplayInterstitial(String location)
	{
		return true;
	}

	public boolean shouldRequestMoreApps()
	{
		return true;
	}

	public boolean shouldDisplayMoreApps()
	{
		return true;
	}

	public boolean shouldDisplayLoadingViewForMoreApps()
	{
		return true;
	}

	public void didDismissInterstitial(String location)
	{
	}

	public void didCacheInterstitial(String location)
	{
	}

	public void didFailToLoadInterstitial(String location)
	{
	}

	public void didDismissMoreApps()
	{
	}

	public void didCacheMoreApps()
	{
	}

	public void didFailToLoadMoreApps()
	{
	}

	public void didClickInterstitial(String location)
	{
	}

	public void didClickMoreApps()
	{
	}

	public void didCloseInterstitial(String location)
	{
	}

	public void didCloseMoreApps()
	{
	}

	public void didFailToLoadUrl(String url)
	{
	}
}
