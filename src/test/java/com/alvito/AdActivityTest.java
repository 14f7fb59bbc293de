package com.alvito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import unnamed.PromoLayout;
import unnamed.VideoAdView;
import unnamed.VideoAds;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest
{
	private ActivityController<AdActivity> controller;
	private AdActivity activity;

	/**
	 * Each test is a new start of the app's process, whose statics begin as they are declared.
	 */
	@Before
	public void newProcess()
	{
		// Robolectric does not reset static fields between tests run in one sandbox, so each field
		// is set back here by hand. Any field left out would carry one test's ads, ids or flags
		// into the next test.
		AdActivity.firstLaunch = true;
		AdActivity.showPromoLayer = false;
		AdActivity.adColonyLoaded = false;
		AdActivity.interstitialPending = false;
		AdActivity.exitPending = false;
		AdActivity.adMobInterstitial = null;
		AdActivity.imInterstitial = null;
		AdActivity.adMobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";
		VideoAds.configured = false;
		VideoAds.videoViews.clear();
	}

	private void start()
	{
		// Asserting the class name checks that the manifest's launcher entry is AdActivity itself.
		// setup() then runs create, start, resume and makes the activity visible.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.alvito");
		assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
		controller = Robolectric.buildActivity(AdActivity.class, intent).setup();
		activity = controller.get();
	}

	private static List<View> windows()
	{
		// The banner goes in as a window through AdActivity.windowManager, not as a child of
		// adContainer, so only this shadow's view list shows it.
		return ((ShadowWindowManagerImpl) Shadow.extract(AdActivity.windowManager)).getViews();
	}

	private static void idle(long seconds)
	{
		// idleFor runs every main-looper task that falls due within the span, including the posted
		// answers of PlaceholderAd.load. idle(0) runs only the tasks already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static void online(boolean connected)
	{
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// PlaceholderAd.load reads the network when the request is made, not when it answers. So
		// in a test that goes offline before start() and online after it, only the requests made
		// after the switch fill.
		shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
			ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** The networks asked, in order, since the log was last cleared. */
	private static List<String> asked()
	{
		// PlaceholderAd.load logs "asked for <kind>" under the network's tag as it asks, so this
		// yields tags in request order. Clear the log first to count from a given point.
		return ShadowLog.getLogs().stream().filter(item -> item.msg.startsWith("asked for"))
			.map(item -> item.tag).collect(Collectors.toList());
	}

	/** The title and message of the dialog on screen, or null. */
	private static String onScreen()
	{
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dismissed dialog can still be the latest one, so isShowing separates "closed" from "on
		// screen".
		if (dialog == null || !dialog.isShowing())
		{
			return null;
		}
		return shadowOf((AlertDialog) dialog).getTitle() + ": " + shadowOf((AlertDialog) dialog).getMessage();
	}

	private static void press(int button)
	{
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		// Dialog dismiss listeners run through a posted message, so without this idle the next
		// dialog would not be open yet.
		idle(0);
	}

	@Test
	public void launchSetsUpEveryNetworkAndLoadsTheFirstInterstitialAfterTenSeconds()
	{
		start();
		assertTrue(shadowOf(activity.adContainer).getOnTouchListener() instanceof AdTouchListener);
		assertEquals(activity.adContainer, AdActivity.promoLayout.container);
		assertTrue(windows().contains(AdActivity.imBanner));
		// Five requests at launch, in this order, with Chartboost asked twice.
		assertEquals(Arrays.asList("Chartboost", "Chartboost", "StartApp", "VideoAds", "InMobi"), asked());
		// Together these bound the first-launch AdMob interstitial to after 9 s and by 10 s. It
		// also shows with no show call from the test.
		idle(9);
		assertNull(AdActivity.adMobInterstitial);
		idle(1);
		assertEquals("AdMob: interstitial YOUR_ADMOB_INTERSTITIAL_ID (placeholder ad)", onScreen());
	}

	@Test
	public void overlaysFollowTheActivityAndTheCommands()
	{
		// Set before start() so that the activity puts the promo buttons up itself. The 4 children
		// counted below are those buttons, since the banner is not a child of adContainer.
		AdActivity.showPromoLayer = true;
		start();
		idle(1);
		FrameLayout container = activity.adContainer;
		assertEquals(4, container.getChildCount());
		assertTrue(AdActivity.imBanner.getWidth() > 0);
		controller.pause();
		idle(0);
		assertEquals(0, container.getChildCount());
		assertEquals(View.INVISIBLE, AdActivity.imBanner.getVisibility());
		controller.resume();
		idle(0);
		assertEquals(4, container.getChildCount());
		assertEquals(View.VISIBLE, AdActivity.imBanner.getVisibility());
		// Losing focus takes the buttons away as pause does.
		activity.onWindowFocusChanged(false);
		idle(0);
		assertEquals(0, container.getChildCount());
		// The sizing test shows that message 4 alone lays out the buttons. Here, 2 and 4 together
		// bring back both the buttons and a visible banner.
		AdActivity.overlayHandler.sendEmptyMessage(2);
		AdActivity.overlayHandler.sendEmptyMessage(4);
		idle(0);
		assertEquals(View.VISIBLE, AdActivity.imBanner.getVisibility());
		assertEquals(4, container.getChildCount());
	}

	@Test
	public void promoButtonsAreSizedAndPlacedByTheScreen()
	{
		// Each row holds the width in dp, the expected button side in px and the expected gap in
		// px. At mdpi 1 dp is 1 px, and every width exceeds the 320 dp height, so the longer side
		// is the width: 1280 gives 150 px buttons.
		int[][] sizes = { { 470, 85, 10 }, { 800, 100, 15 }, { 1280, 150, 20 }, { 1800, 200, 25 } };
		for (int[] size : sizes)
		{
			// The qualifiers must change before start(), and each pass starts a new activity,
			// after which AdActivity.promoLayout is read again.
			RuntimeEnvironment.setQualifiers("w" + size[0] + "dp-h320dp-mdpi");
			start();
			AdActivity.overlayHandler.sendEmptyMessage(4);
			idle(0);
			PromoLayout layout = AdActivity.promoLayout;
			// For example, 470 gives 85 + 10 + 10 = 105 px: the inner button sits past the outer
			// one, which is 10 px from its edge, plus the gap.
			int inner = size[1] + size[2] + 10;
			// The expected rows follow the order of the buttons list: leading inner, leading
			// outer, trailing outer, trailing inner.
			int[][] expected = { { inner, 0 }, { 10, 0 }, { 0, 10 }, { 0, inner } };
			for (int index = 0; index < 4; index++)
			{
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.buttons.get(index).getLayoutParams();
				assertEquals(size[1], params.width);
				assertEquals(size[1], params.height);
				assertEquals(expected[index][0], params.leftMargin);
				assertEquals(expected[index][1], params.rightMargin);
			}
		}
	}

	@Test
	public void bannerStaysVisibleUntilItHasASize()
	{
		// Offline, the banner never fills and stays 0x0, and message 1 must leave such a banner
		// visible.
		online(false);
		start();
		idle(1);
		AdActivity.overlayHandler.sendEmptyMessage(1);
		idle(0);
		assertEquals(View.VISIBLE, AdActivity.imBanner.getVisibility());
	}

	@Test
	public void interstitialCommandShowsACachedChartboostAdElseAdMob()
	{
		// With firstLaunch off, the first-launch AdMob interstitial stays away, so only dialogs
		// from the commands are counted.
		AdActivity.firstLaunch = false;
		start();
		idle(1);
		// The stub's showInterstitial uses up the single cached Chartboost ad, so the second
		// command finds none and falls back to AdMob.
		AdActivity.overlayHandler.sendEmptyMessage(6);
		AdActivity.overlayHandler.sendEmptyMessage(6);
		idle(0);
		List<String> shown = ShadowDialog.getShownDialogs().stream()
			.map(dialog -> shadowOf((AlertDialog) dialog).getTitle().toString()).collect(Collectors.toList());
		assertEquals(Arrays.asList("Chartboost", "AdMob"), shown);
	}

	@Test
	public void offlineInterstitialWalksEveryNetworkInTurn()
	{
		AdActivity.firstLaunch = false;
		// Offline, every load fails. Clearing the log after startup keeps only the walk caused by
		// showInterstitial, six requests within one second.
		online(false);
		start();
		idle(1);
		ShadowLog.clear();
		AdActivity.showInterstitial();
		idle(1);
		assertEquals(Arrays.asList("AdMob", "Chartboost", "InMobi", "Chartboost", "StartApp", "Chartboost"), asked());

		// InMobi's interstitial outlives the activity it was made for; it starts no load there.
		controller.pause().stop().destroy();
		start();
		idle(1);
		ShadowLog.clear();
		AdActivity.showInterstitial();
		idle(1);
		// With InMobi's load refused, the walk made three requests here, against six in the first
		// run.
		assertEquals(Arrays.asList("AdMob", "Chartboost", "StartApp"), asked());
	}

	@Test
	public void randomAndFallbackAdsUseTheNetworksInOrder()
	{
		AdActivity.firstLaunch = false;
		start();
		idle(1);
		AdActivity.showFallbackAd();
		// Three calls use three cached ads in turn: Chartboost more-apps, then Chartboost
		// interstitial, then StartApp.
		assertEquals("Chartboost: more-apps (placeholder ad)", onScreen());
		AdActivity.showFallbackAd();
		assertEquals("Chartboost: interstitial (placeholder ad)", onScreen());
		AdActivity.showFallbackAd();
		assertEquals("StartApp: ad (placeholder ad)", onScreen());
		idle(1);
		// adMobInterstitial starts null from newProcess, so non-null means at least one of the
		// sixty random picks created it.
		for (int call = 0; call < 60; call++)
		{
			AdActivity.showRandomInterstitial();
		}
		assertNotNull(AdActivity.adMobInterstitial);
	}

	@Test
	public void menuKeyLoadsAnAdMobInterstitial()
	{
		AdActivity.firstLaunch = false;
		start();
		// true means the key was consumed. The load answers during idle(0), and the ad then shows
		// at once.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		idle(0);
		assertEquals("AdMob: interstitial YOUR_ADMOB_INTERSTITIAL_ID (placeholder ad)", onScreen());
	}

	@Test
	public void backKeyShowsACachedAdThenTheExitDialog()
	{
		AdActivity.firstLaunch = false;
		start();
		idle(1);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// The Chartboost interstitial cached at startup shows synchronously, with no idle needed.
		assertEquals("Chartboost: interstitial (placeholder ad)", onScreen());
		// Back again closes the ad, and its dismissal opens the exit dialog.
		activity.onBackPressed();
		// Runs the dismiss listener of the closed ad, which opens the exit dialog.
		idle(0);
		assertEquals("Message: Do you want to Exit?", onScreen());
		press(AlertDialog.BUTTON_POSITIVE);
		// Confirming exit brings up Chartboost's more-apps ad.
		assertEquals("Chartboost: more-apps (placeholder ad)", onScreen());
	}

	@Test
	public void backKeyWithNothingCachedOpensTheExitDialogAtOnce()
	{
		online(false);
		start();
		idle(1);
		activity.onBackPressed();
		assertEquals("Message: Do you want to Exit?", onScreen());
		// The negative button closes the dialog and leaves the activity running.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertNull(onScreen());
		assertFalse(activity.isFinishing());
		online(true);
		// Loaded after going online, so StartApp holds one filled ad for the neutral button.
		AdActivity.startAppAd.loadAd();
		idle(0);
		activity.onBackPressed();
		press(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("StartApp: exit ad (placeholder ad)", onScreen());
		// The activity is not finishing at 2 s after the exit ad but is by 3 s, and the process is
		// killed along with it.
		idle(2);
		assertFalse(activity.isFinishing());
		idle(1);
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void exitAdPlaysTheVideoThenFinishes()
	{
		start();
		idle(1);
		// The video configuration check filled at startup, since the network was online.
		assertTrue(AdActivity.adColonyLoaded);
		AdActivity.showExitAd();
		// Finishing comes after 4 s and by 5 s.
		idle(4);
		assertFalse(activity.isFinishing());
		idle(1);
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void exitAdWithoutAVideoShowsStartApp()
	{
		AdActivity.firstLaunch = false;
		online(false);
		start();
		online(true);
		AdActivity.startAppAd.loadAd();
		idle(1);
		// The configuration check ran offline, so the exit ad falls back to StartApp and no video
		// view is made.
		assertFalse(AdActivity.adColonyLoaded);
		AdActivity.showExitAd();
		assertEquals("StartApp: ad (placeholder ad)", onScreen());
		assertTrue(VideoAds.videoViews.isEmpty());
	}

	@Test
	public void videoPausesWithTheActivityAndGoesOnAfterIt() throws InterruptedException
	{
		AdActivity.firstLaunch = false;
		start();
		idle(1);
		AdActivity.showExitAd();
		VideoAdView video = VideoAds.videoViews.get(0);
		idle(2);
		controller.pause();
		assertFalse(video.player.isPlaying());
		// Ten idle seconds while paused do not finish the video, so the video's timing halts with
		// the pause.
		idle(10);
		assertFalse(video.finished);
		controller.resume();
		// isPlaying may turn true only after real time has passed, so this polls up to 100 times,
		// sleeping 10 ms each time and idling between sleeps.
		for (int wait = 0; wait < 100 && !video.player.isPlaying(); wait++)
		{
			Thread.sleep(10);
			idle(0);
		}
		assertTrue(video.player.isPlaying());
		// 2 s played before the pause plus 3 s after makes 5 s, matching the 4 to 5 s window of
		// the exit-ad test.
		idle(3);
		assertTrue(video.finished);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void videoConfigurationIsCheckedAgainAfterTwoMinutes()
	{
		AdActivity.firstLaunch = false;
		online(false);
		start();
		idle(1);
		assertFalse(AdActivity.adColonyLoaded);
		online(true);
		// 1 + 118 = 119 s after start still has no configuration, while 120 s does. The check is
		// therefore repeated at two minutes.
		idle(118);
		assertFalse(AdActivity.adColonyLoaded);
		idle(1);
		assertTrue(AdActivity.adColonyLoaded);
	}

	/** A touch on the ad layer, each pointer 5 px inside its button. */
	private boolean touch(int action, View... buttons)
	{
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[buttons.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[buttons.length];
		for (int index = 0; index < buttons.length; index++)
		{
			properties[index] = new MotionEvent.PointerProperties();
			properties[index].id = index;
			coords[index] = new MotionEvent.PointerCoords();
			// getLeft and getTop are relative to adContainer, which is the view the event is
			// dispatched to.
			coords[index].x = buttons[index].getLeft() + 5;
			coords[index].y = buttons[index].getTop() + 5;
		}
		return activity.adContainer.dispatchTouchEvent(
			MotionEvent.obtain(0, 0, action, buttons.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Starts with the promo buttons shown and holds the first with pointer 0, the third with pointer 1. */
	private List<PromoLayout.PromoButton> holdTwoButtons()
	{
		AdActivity.firstLaunch = false;
		AdActivity.showPromoLayer = true;
		start();
		idle(1);
		List<PromoLayout.PromoButton> buttons = AdActivity.promoLayout.buttons;
		touch(MotionEvent.ACTION_DOWN, buttons.get(0));
		// The pointer index 1 in the action bits marks pointer id 1 as going down on the third
		// button, while pointer 0 still holds the first.
		touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, buttons.get(0), buttons.get(2));
		return buttons;
	}

	@Test
	public void promoButtonsAnswerTouches()
	{
		List<PromoLayout.PromoButton> buttons = holdTwoButtons();
		assertEquals(0, buttons.get(0).pointerId);
		assertEquals(1, buttons.get(2).pointerId);
		touch(MotionEvent.ACTION_UP, buttons.get(0));
		assertEquals(MotionEvent.INVALID_POINTER_ID, buttons.get(0).pointerId);
		assertEquals(1, buttons.get(2).pointerId);
		assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0)));
		assertFalse(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0)));
	}

	@Test
	public void touchOnAnEdgeMissesAndPointerUpReleasesItsOwnButton()
	{
		List<PromoLayout.PromoButton> buttons = holdTwoButtons();
		View free = buttons.get(1);
		// x exactly at getLeft() counts as a miss: dispatch answers false and the button records
		// no pointer.
		assertFalse(activity.adContainer.dispatchTouchEvent(
			MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, free.getLeft(), free.getTop() + 5, 0)));
		assertEquals(MotionEvent.INVALID_POINTER_ID, buttons.get(1).pointerId);
		// Lifting index 1 frees only the button that pointer id 1 held.
		touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, buttons.get(0), buttons.get(2));
		assertEquals(0, buttons.get(0).pointerId);
		assertEquals(MotionEvent.INVALID_POINTER_ID, buttons.get(2).pointerId);
	}

	private static void remoteAdMobId(String id)
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("remote_settings", Context.MODE_PRIVATE)
			.edit().putString("ADMOB_FULL_ID", id).commit();
	}

	@Test
	public void remoteSettingsReplaceTheAdMobId()
	{
		remoteAdMobId("remote-unit");
		start();
		// After 10 s the first-launch interstitial loads under the remote id.
		idle(10);
		assertEquals("remote-unit", AdActivity.adMobInterstitialId);
		assertEquals("AdMob: interstitial remote-unit (placeholder ad)", onScreen());
	}

	@Test
	public void emptyRemoteAdMobIdKeepsTheId()
	{
		// An empty remote id is ignored, and the default id stays.
		remoteAdMobId("");
		start();
		idle(1);
		assertEquals("YOUR_ADMOB_INTERSTITIAL_ID", AdActivity.adMobInterstitialId);
	}

	@Test
	public void analyticsSessionOpensOnResumeAndClosesOnPause()
	{
		start();
		// The session opens during setup's resume and is the first RemoteSettings entry.
		assertEquals("session opened", ShadowLog.getLogsForTag("RemoteSettings").get(0).msg);
		idle(3);
		controller.pause();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("RemoteSettings");
		// At pause, the close is the last RemoteSettings entry.
		assertTrue(logs.get(logs.size() - 1).msg.startsWith("session closed after 30"));
	}

	@Test
	public void destroyRemovesTheBannerWindowAndEndsTheSessions()
	{
		start();
		View banner = AdActivity.imBanner;
		// Destroy removes the banner window, nulls the static banner and ends the Chartboost
		// session.
		controller.pause().stop().destroy();
		assertFalse(windows().contains(banner));
		assertNull(AdActivity.imBanner);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Chartboost");
		assertEquals("session ended", logs.get(logs.size() - 1).msg);
	}
}
