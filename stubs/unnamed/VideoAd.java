package unnamed;

/**
 * Stand-in for the video-ad SDK's ad: a ready zone plays a VideoAdView, else it ends at once.
 */
public class VideoAd
{
	private AdFinishedListener listener;

	public VideoAd withListener(AdFinishedListener listener)
	{
		this.listener = listener;
		return this;
	}

	public boolean isReady()
	{
		String[] zoneIds = VideoAds.controller.zoneIds;
		return zoneIds != null && Boolean.TRUE.equals(VideoAds.zoneStates.get(zoneIds[0]));
	}

	public void show()
	{
		if (isReady())
		{
			VideoAds.videoViews.add(new VideoAdView(VideoAds.activity, listener));
		}
		else
		{
			VideoAds.log("No video ready to show.");
			listener.onAdFinished();
		}
	}
}
