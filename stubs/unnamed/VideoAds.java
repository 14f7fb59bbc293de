/*
 * Keeps ad state in public statics; configure stores the ids and, on fill, marks each zone ready
 * and tells listeners from a copy, so one may remove itself.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the video-ad SDK's static state: no ad server is reached. The controller asks for
 * each zone's video through PlaceholderAd; on fill every zone turns ready and the listeners hear it.
 */
public class VideoAds
{
	public static boolean paused;
	public static boolean stopped;
	public static boolean disabled;
	public static boolean configured;
	public static boolean forceConfigure;
	public static boolean started;
	public static boolean backgrounded;
	public static boolean useDefaultLayout;
	public static View layout;
	public static final ArrayList<VideoAdView> videoViews = new ArrayList<>();
	public static final ArrayList<VideoAd> pendingAds = new ArrayList<>();
	public static final ArrayList<ReadyListener> listeners = new ArrayList<>();
	public static HashMap<String, Boolean> zoneStates = new HashMap<>();
	public static final Controller controller = new Controller();
	static Activity activity;

	public static void setActivity(Activity activity)
	{
		VideoAds.activity = activity;
	}

	public static void prepare(Activity activity)
	{
		VideoAds.activity = activity;
	}

	public static void log(String message)
	{
		AdLog.info.print(message);
	}

	public static class Controller
	{
		String appId;
		String[] zoneIds;

		public void configure(String appId, String[] zoneIds)
		{
			this.appId = appId;
			this.zoneIds = zoneIds;
			PlaceholderAd.load(activity, "VideoAds", "videos of " + zoneIds.length + " zones", fill ->
			{
				if (fill)
				{
					for (String zoneId : zoneIds)
					{
						zoneStates.put(zoneId, true);
					}
					for (ReadyListener listener : new ArrayList<>(listeners))
					{
						listener.onReady();
					}
				}
			});
		}
	}
}
