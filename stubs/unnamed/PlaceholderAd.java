package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

/**
 * Stand-in helper shared by the ad-network stand-ins in stubs/: no ad server is reached. A request
 * fills while the device has a connected network, its answer arrives later on the main looper, and a
 * shown ad is a plain dialog that names its network and kind.
 */
public final class PlaceholderAd
{
	private PlaceholderAd()
	{
	}

	public static void log(String network, String message)
	{
		Log.i(network, message);
	}

	/**
	 * Answers a request on the main looper: true on fill, false on no fill.
	 */
	public static void load(Context context, String network, String kind, Consumer<Boolean> answer)
	{
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		final boolean fill = info != null && info.isConnected();
		log(network, "asked for " + kind);
		new Handler(Looper.getMainLooper()).post(() ->
		{
			log(network, (fill ? "filled " : "no fill for ") + kind);
			answer.accept(fill);
		});
	}

	/**
	 * Shows the ad as a dialog; closing it, by the user or by dismiss(), runs onClose.
	 */
	public static AlertDialog show(Context context, String network, String kind, Runnable onClose)
	{
		log(network, "showing " + kind);
		AlertDialog dialog = new AlertDialog.Builder(context)
			.setTitle(network)
			.setMessage(kind + " (placeholder ad)")
			.setPositiveButton("Close", null)
			.create();
		dialog.setOnDismissListener(closed -> onClose.run());
		dialog.show();
		return dialog;
	}
}
