/*
 * Implementers must supply all six callbacks, since none has a default body.
 */
package com.inmobi.monetization;

import java.util.Map;

/**
 * Stand-in for InMobi's interstitial listener: the callbacks of the stand-in IMInterstitial.
 */
public interface IMInterstitialListener
{
	void onShowInterstitialScreen(IMInterstitial interstitial);

	void onLeaveApplication(IMInterstitial interstitial);

	void onInterstitialLoaded(IMInterstitial interstitial);

	void onInterstitialInteraction(IMInterstitial interstitial, Map<String, String> params);

	void onInterstitialFailed(IMInterstitial interstitial, IMErrorCode errorCode);

	void onDismissInterstitialScreen(IMInterstitial interstitial);
}
