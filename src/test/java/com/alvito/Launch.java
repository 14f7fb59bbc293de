package com.alvito;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as its host does: the launch intent of the manifest, then create, start and
 * resume, and 15 s of the main looper so that the first-launch interstitial loads. Run it with
 * mvn -q test -Dtest=Launch; the log goes to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void launch() throws ClassNotFoundException
	{
		ShadowLog.stream = System.out;
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
			.getLaunchIntentForPackage("com.alvito");
		Class<? extends Activity> launched = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Robolectric.buildActivity(launched, intent).create().start().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
	}
}
