// Stand-in for the Umeng update SDK's agent (obfuscated name c). There is no update server: a
// check answers from the network state and compares the app's versionCode with the newest
// version code given by the system property "umeng.update.newestVersionCode" (absent: no update).
// The answer is posted to the main thread, so it arrives asynchronously like the real one.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class c {
	/** System property holding the newest version code on offer. */
	public static final String NEWEST_VERSION_PROPERTY = "umeng.update.newestVersionCode";

	private static boolean updateOnlyWifi = true;
	private static boolean autoPopup = true;
	private static l listener;

	/** Update only on wifi: when set, a check without a wifi connection answers 2. */
	public static void a(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	/** Auto popup: whether the start-up check b(Context) shows the update dialog itself. */
	public static void b(boolean popup) {
		autoPopup = popup;
	}

	/** Sets the listener that receives the answer of every check. */
	public static void a(l updateListener) {
		listener = updateListener;
	}

	/** Starts a check asked for by the user; the answer goes to the listener. */
	public static void a(Context context) {
		check(context, false);
	}

	/** Starts the start-up check; with auto popup on, a found update shows the dialog. */
	public static void b(Context context) {
		check(context, autoPopup);
	}

	/** Shows the update dialog for a found update. */
	public static void a(Context context, UpdateResponse info) {
		// Shows only the version and an OK button; Umeng's update dialog also offers to download
		// and install the new version.
		new AlertDialog.Builder(context)
				.setTitle("发现新版本")
				.setMessage("新版本：" + info.versionCode)
				.setPositiveButton("确定", null)
				.show();
	}

	private static void check(final Context context, final boolean popup) {
		final UpdateResponse info;
		final int status;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			status = 3;
			info = null;
		} else if (updateOnlyWifi && network.getType() != ConnectivityManager.TYPE_WIFI) {
			status = 2;
			info = null;
		} else {
			String newest = System.getProperty(NEWEST_VERSION_PROPERTY);
			if (newest != null && Integer.parseInt(newest) > versionCode(context)) {
				status = 0;
				info = new UpdateResponse(Integer.parseInt(newest));
			} else {
				status = 1;
				info = null;
			}
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.a(status, info);
				}
				if (popup && status == 0) {
					a(context, info);
				}
			}
		});
	}

	private static int versionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
