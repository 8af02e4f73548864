// Stand-in for Vitamio's StringUtils: formats a time in ms as h:mm:ss, or mm:ss under an hour.
package io.vov.vitamio.utils;

import java.util.Locale;

public class StringUtils {
	public static String generateTime(long time) {
		long totalSeconds = time / 1000;
		long seconds = totalSeconds % 60;
		long minutes = (totalSeconds / 60) % 60;
		long hours = totalSeconds / 3600;
		return hours > 0
				? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
				: String.format(Locale.US, "%02d:%02d", minutes, seconds);
	}
}
