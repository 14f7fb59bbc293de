package com.inmobi.monetization;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import unnamed.PlaceholderAd;

/**
 * Stand-in for InMobi's banner: no ad server is reached. It measures 0x0 until a load fills, then
 * shows as a solid placeholder of 320x50 dp.
 */
public class IMBanner extends View
{
	private boolean loaded;
	private int refreshInterval;

	public IMBanner(Activity activity, String slotId, int adSize)
	{
		super(activity);
	}

	public void setRefreshInterval(int seconds)
	{
		refreshInterval = seconds;
	}

	public void loadBanner()
	{
		PlaceholderAd.load(getContext(), "InMobi", "banner", fill ->
		{
			if (fill)
			{
				loaded = true;
				setBackgroundColor(Color.rgb(0, 120, 60));
				requestLayout();
			}
		});
	}

	public void destroy()
	{
		PlaceholderAd.log("InMobi", "banner destroyed");
		loaded = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// 15 is the 320x50 size, the only one asked for.
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(loaded ? Math.round(320 * density) : 0, loaded ? Math.round(50 * density) : 0);
	}
}
