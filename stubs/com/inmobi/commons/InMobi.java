package com.inmobi.commons;

import android.app.Activity;

import unnamed.PlaceholderAd;

/**
 * Stand-in for the InMobi SDK's entry point: no ad server is reached.
 */
public class InMobi
{
	public static void initialize(Activity activity, String appId)
	{
		PlaceholderAd.log("InMobi", "initialized for app " + appId);
	}
}
