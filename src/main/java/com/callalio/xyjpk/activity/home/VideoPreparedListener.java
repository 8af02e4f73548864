package com.callalio.xyjpk.activity.home;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnPreparedListener;

class VideoPreparedListener implements OnPreparedListener {

	final PlayVideoActivity activity;

	VideoPreparedListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// The player must be stored before the progress message is sent, because the progress
		// updates read it.
		activity.mediaPlayer = mp;
		mp.setPlaybackSpeed(1.0f);
		activity.videoView.addTimedTextSource(activity.vitamioTag);
		activity.videoView.setTimedTextShown(true);
		activity.handler.sendEmptyMessage(PlayVideoActivity.MSG_UPDATE_PLAY_PROGRESS);
		activity.mediaPlayer.setOnCompletionListener(activity);
		// A saved position above zero means playback resumes there; otherwise the video is only
		// prepared and not started.
		if (activity.getPosition()  > 0L) {
			activity.videoView.seekTo(activity.getPosition());
			activity.videoView.start();
		}

	}

}
