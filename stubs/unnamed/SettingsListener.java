package unnamed;

/**
 * Stand-in for the remote-settings service's listener that new settings have arrived.
 */
public interface SettingsListener
{
	void onSettingsUpdated();
}
