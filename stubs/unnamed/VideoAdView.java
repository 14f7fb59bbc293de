package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

/**
 * Stand-in for the video-ad SDK's video view: a timer on the main looper stands in for the video,
 * which plays for a few seconds and then calls the finished listener.
 */
public class VideoAdView
{
	private static final long LENGTH_MILLIS = 5000;

	public boolean paused;
	public boolean finished;
	public final Player player = new Player();
	public final View overlay;

	private final AdFinishedListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable end = this::end;
	private long remainingMillis = LENGTH_MILLIS;
	private long startedAt;
	private boolean playing;

	VideoAdView(Context context, AdFinishedListener listener)
	{
		this.listener = listener;
		overlay = new View(context);
		overlay.setVisibility(View.GONE);
		play();
	}

	public class Player
	{
		public boolean isPlaying()
		{
			return playing;
		}
	}

	public void pause()
	{
		handler.removeCallbacks(end);
		remainingMillis -= SystemClock.uptimeMillis() - startedAt;
		playing = false;
		VideoAds.log("Video paused, " + remainingMillis + " ms left.");
	}

	/**
	 * Sets the video going again for the rest of its time.
	 */
	void play()
	{
		paused = false;
		playing = true;
		overlay.setVisibility(View.GONE);
		startedAt = SystemClock.uptimeMillis();
		handler.postDelayed(end, remainingMillis);
		VideoAds.log("Video playing, " + remainingMillis + " ms left.");
	}

	private void end()
	{
		playing = false;
		finished = true;
		VideoAds.log("Video finished.");
		listener.onAdFinished();
	}
}
