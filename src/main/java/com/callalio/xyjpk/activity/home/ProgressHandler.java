/*
 * Drives a PlayVideoActivity's progress updates as a loop in which each update message schedules
 * the next one; a completion message removes any pending update.
 */
package com.callalio.xyjpk.activity.home;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

	final PlayVideoActivity activity;

	ProgressHandler(PlayVideoActivity act) {
		this.activity = act;
	}

	// MSG_UPDATE_PLAY_PROGRESS updates the progress once a second, MSG_PLAY_COMPLETED stops the
	// updates
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case PlayVideoActivity.MSG_UPDATE_PLAY_PROGRESS:
			activity.updateProgress();
			// While the seek bar is being touched the loop is not rescheduled, so updates stop
			// until the update message is sent again.
			if (!activity.touchingSeekBar) {

				sendMessageDelayed(obtainMessage(PlayVideoActivity.MSG_UPDATE_PLAY_PROGRESS), 1000L);
			}
			break;
		case PlayVideoActivity.MSG_PLAY_COMPLETED:
			removeMessages(PlayVideoActivity.MSG_UPDATE_PLAY_PROGRESS);
			break;
		}

	}
}
