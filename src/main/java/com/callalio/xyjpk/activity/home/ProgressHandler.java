package com.callalio.xyjpk.activity.home;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

	final PlayVideoActivity activity;

	ProgressHandler(PlayVideoActivity act) {
		this.activity = act;
	}

	// 3 updates the progress once a second, 4 stops the updates
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			activity.updateProgress();
			if (!activity.touchingSeekBar) {

				sendMessageDelayed(obtainMessage(3), 1000L);
			}
			break;
		case 4:
			removeMessages(3);
			break;
		}

	}
}
