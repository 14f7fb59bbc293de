package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad request: the stand-in InterstitialAd asks for nothing more than a fill.
 */
public class AdRequest
{
	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
