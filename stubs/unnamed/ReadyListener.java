package unnamed;

/**
 * Stand-in for the video-ad SDK's listener that a zone's video is ready.
 */
public interface ReadyListener
{
	void onReady();
}
