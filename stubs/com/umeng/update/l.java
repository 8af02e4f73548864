// Stand-in for the Umeng update SDK's update listener (obfuscated name l).
package com.umeng.update;

/**
 * Receives the answer of an update check: 0 an update is available (info holds it), 1 no update,
 * 2 no wifi while updates are wifi-only, 3 no network.
 */
public interface l {
	void a(int status, UpdateResponse info);
}
