package com.google;

import android.app.Activity;
import android.os.Process;

/**
 * Stand-in for the app shell's base activity, which the game's shell provides.
 */
public class f extends Activity
{
	/**
	 * Ends the app's process.
	 */
	public static void k()
	{
		Process.killProcess(Process.myPid());
	}
}
