package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the remote-settings and analytics service, whose server can't be had: the settings it
 * would deliver live in this app's SharedPreferences file remote_settings, and sessions are logged.
 */
public class RemoteSettings
{
	private static Map<String, ?> settings = new HashMap<>();
	private static SettingsListener updateListener;
	private static long sessionStart;

	/**
	 * Reads the settings on the main looper, as a fetch would complete, then tells the listener.
	 */
	public static void init(Context context)
	{
		new Handler(Looper.getMainLooper()).post(() ->
		{
			settings = context.getSharedPreferences("remote_settings", Context.MODE_PRIVATE).getAll();
			Log.i("RemoteSettings", "settings fetched: " + settings.keySet());
			if (updateListener != null)
			{
				updateListener.onSettingsUpdated();
			}
		});
	}

	public static void setUpdateListener(SettingsListener listener)
	{
		updateListener = listener;
	}

	public static String getString(Context context, String key)
	{
		Object value = settings.get(key);
		return value == null ? "" : value.toString();
	}

	public static void startSession(Context context, String apiKey)
	{
		sessionStart = SystemClock.uptimeMillis();
		Log.i("RemoteSettings", "session opened");
	}

	public static void endSession(Context context)
	{
		Log.i("RemoteSettings", "session closed after " + (SystemClock.uptimeMillis() - sessionStart) + " ms");
	}
}
