// Stand-in for the Umeng update SDK's UpdateResponse: the newer version an update check found.
package com.umeng.update;

public class UpdateResponse {
	/** The newest version code offered. */
	public final int versionCode;

	public UpdateResponse(int versionCode) {
		this.versionCode = versionCode;
	}
}
