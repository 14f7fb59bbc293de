package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Stand-in for the video-ad SDK's setup tasks: no ad server is reached.
 */
public class VideoAdsSetup
{
	public static boolean initialized;

	/**
	 * Sets the SDK up in the background.
	 */
	public static class InitTask extends AsyncTask<Void, Void, Void>
	{
		private final Activity activity;

		public InitTask(Activity activity)
		{
			this.activity = activity;
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			VideoAds.log("Setting up for " + activity.getPackageName() + ".");
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			initialized = true;
		}
	}

	/**
	 * Sets going again, on the main looper, each video that is paused and not finished.
	 */
	public static class ResumeTask implements Runnable
	{
		private final Activity activity;

		public ResumeTask(Activity activity)
		{
			this.activity = activity;
		}

		@Override
		public void run()
		{
			activity.runOnUiThread(() ->
			{
				for (VideoAdView videoView : VideoAds.videoViews)
				{
					if (videoView.paused && !videoView.finished)
					{
						videoView.play();
					}
				}
			});
		}
	}

	/**
	 * Configures again when no zone is ready yet.
	 */
	public static class ConfigureCheck implements Runnable
	{
		@Override
		public void run()
		{
			if (!VideoAds.zoneStates.containsValue(true))
			{
				VideoAds.controller.configure(VideoAds.controller.appId, VideoAds.controller.zoneIds);
			}
		}
	}
}
