// Stand-in for Vitamio's LibsChecker. The stand-in player needs no native libraries, so they are
// always present.
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {
	/**
	 * Never false here, unlike Vitamio's check, which returns false while its native libraries are
	 * not yet set up.
	 */
	public static boolean checkVitamioLibs(Activity activity) {
		return true;
	}
}
