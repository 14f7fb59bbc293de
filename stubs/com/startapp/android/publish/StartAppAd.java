package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

import unnamed.PlaceholderAd;

/**
 * Stand-in for the StartApp ad SDK: no ad server is reached. A load keeps one ad on fill, which a
 * show uses up as a placeholder dialog.
 */
public class StartAppAd
{
	private final Context context;
	private boolean loaded;

	public static void init(Activity activity, String developerId, String appId)
	{
		PlaceholderAd.log("StartApp", "initialized for app " + appId);
	}

	public StartAppAd(Context context)
	{
		this.context = context;
	}

	public void loadAd()
	{
		PlaceholderAd.load(context, "StartApp", "ad", fill -> loaded |= fill);
	}

	public void showAd()
	{
		show("ad");
	}

	public void onResume()
	{
	}

	public void onPause()
	{
	}

	/**
	 * Shows the loaded ad as the exit ad.
	 */
	public void onBackPressed()
	{
		show("exit ad");
	}

	private void show(String kind)
	{
		if (loaded)
		{
			loaded = false;
			PlaceholderAd.show(context, "StartApp", kind, () -> { });
		}
		else
		{
			PlaceholderAd.log("StartApp", "no ad loaded to show");
		}
	}
}
