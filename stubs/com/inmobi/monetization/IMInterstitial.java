package com.inmobi.monetization;

import android.app.Activity;

import unnamed.PlaceholderAd;

/**
 * Stand-in for InMobi's interstitial: no ad server is reached. A load answers fill or no fill
 * through PlaceholderAd, and a ready ad is shown as a placeholder dialog.
 */
public class IMInterstitial
{
	public enum State
	{
		INIT, LOADING, READY, ACTIVE
	}

	private final Activity activity;
	private IMInterstitialListener listener;
	private State state = State.INIT;

	public IMInterstitial(Activity activity, String appId)
	{
		this.activity = activity;
	}

	public void setIMInterstitialListener(IMInterstitialListener listener)
	{
		this.listener = listener;
	}

	public State getState()
	{
		return state;
	}

	/**
	 * Starts no load once its activity is gone.
	 */
	public void loadInterstitial()
	{
		if (activity.isDestroyed())
		{
			PlaceholderAd.log("InMobi", "interstitial load not started: its activity is gone");
			return;
		}
		state = State.LOADING;
		PlaceholderAd.load(activity, "InMobi", "interstitial", fill ->
		{
			state = fill ? State.READY : State.INIT;
			if (fill)
			{
				listener.onInterstitialLoaded(this);
			}
			else
			{
				listener.onInterstitialFailed(this, IMErrorCode.NO_FILL);
			}
		});
	}

	public void show()
	{
		if (state == State.READY)
		{
			state = State.ACTIVE;
			listener.onShowInterstitialScreen(this);
			PlaceholderAd.show(activity, "InMobi", "interstitial", () ->
			{
				state = State.INIT;
				listener.onDismissInterstitialScreen(this);
			});
		}
	}
}
