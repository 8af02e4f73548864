/*
 * Opens MainActivity from the given LaunchActivity and then finishes it, so Back does not return
 * to the launch screen.
 */
package com.callalio.xyjpk.activity.other;

class LaunchToMainRunnable implements Runnable {
	final LaunchActivity activity;

	LaunchToMainRunnable(LaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.navigateTo(MainActivity.class);
		activity.finish();
	}
}
