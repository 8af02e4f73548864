// Stand-in for the Umeng analytics SDK (its obfuscated agent class com.umeng.a.b). It sends
// nothing anywhere: it only keeps the page and session state the app reported last, and logs the
// reports when debug mode is on.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public class b {
	private static final String TAG = "UmengStandIn";
	private static String currentPage;
	private static boolean sessionActive;
	private static boolean debugMode;
	private static String configPackage;

	/** Page start. */
	public static void a(String page) {
		currentPage = page;
		log("page start " + page);
	}

	/** Page end: the page is no longer the current one. */
	public static void b(String page) {
		if (page != null && page.equals(currentPage)) {
			currentPage = null;
		}
		log("page end " + page);
	}

	/** Session pause (an activity's onPause). */
	public static void a(Context context) {
		sessionActive = false;
		log("pause " + context.getClass().getSimpleName());
	}

	/** Session resume (an activity's onResume). */
	public static void b(Context context) {
		sessionActive = true;
		log("resume " + context.getClass().getSimpleName());
	}

	/** Debug mode: when on, every report is written to the log. */
	public static void a(boolean debug) {
		debugMode = debug;
	}

	/** Online configuration update; there is no server, so it only notes which app asked. */
	public static void c(Context context) {
		configPackage = context.getPackageName();
		log("online config for " + configPackage);
	}

	private static void log(String msg) {
		if (debugMode) {
			Log.d(TAG, msg + (sessionActive ? " (session active)" : ""));
		}
	}
}
