package unnamed;

import android.util.Log;

/**
 * Stand-in for the video-ad SDK's log: each level prints to the Android log.
 */
public class AdLog
{
	public static final AdLog info = new AdLog(Log.INFO);
	public static final AdLog error = new AdLog(Log.ERROR);

	private final int priority;

	private AdLog(int priority)
	{
		this.priority = priority;
	}

	public void print(String message)
	{
		Log.println(priority, "VideoAds", message);
	}
}
