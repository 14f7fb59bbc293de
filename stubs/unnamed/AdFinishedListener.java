package unnamed;

/**
 * Stand-in for the video-ad SDK's listener that a shown video ad has ended.
 */
public interface AdFinishedListener
{
	void onAdFinished();
}
