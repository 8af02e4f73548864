/*
 * Plays one video full screen, using the position, path and video that
 * PlaylistActivity.changeLayout puts into the Intent extras. onCreate reads those extras, binds
 * the shared player views through initPlayView, and then startPlayback hides the full-screen
 * button and header bar and loads the path. PlayVideoActivity.onResume seeks to the value that
 * getPosition returns. On back, finishWithPosition sends the current position with
 * FULLSCREEN_EXIT_RESULT_CODE so the caller can continue from the same place.
 */
package com.callalio.xyjpk.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.callalio.xyjpk.R;
import com.callalio.xyjpk.entity.HomeRecommendEntity;

public class FullScreenPlayActivity extends PlayVideoActivity {
	private long position;
	private String resourcePath;
	private HomeRecommendEntity video;

	private void startPlayback(View v) {
		fullScreenButton.setVisibility(View.INVISIBLE);
		v.findViewById(R.id.videoView_headerbar).setVisibility(View.GONE);

		// Playback starts when a non-empty path was passed; a position of 0 plays from the start.
		if (!TextUtils.isEmpty(resourcePath)) {
			setVideoUrl(resourcePath);
		}
	}

	@Override
	protected void finishWithPosition(long position) {
		Intent i = new Intent();
		i.putExtra("currentPosition", position);
		// The caller accepts the position only with this exact result code and
		// FULLSCREEN_ENTRY_REQUEST_CODE.
		setResult(PlayVideoActivity.FULLSCREEN_EXIT_RESULT_CODE, i);
		finish();
	}

	@Override
	protected long getPosition() {
		// The value is not cleared after it is read, so every onResume of this activity gets the
		// launch position again.
		return position;
	}

	@Override
	protected String getActivityName() {
		// dispatchKeyEvent and onClick compare this name with "FullScreenPlayActivity" to choose
		// finishWithPosition over finish, so renaming the class changes how back behaves.
		return this.getClass().getSimpleName();
	}

	@Override
	public HomeRecommendEntity getVideo() {
		return video;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra gives 0, which getPosition's callers treat as no seek.
		position = getIntent().getLongExtra("currentPosition", 0);
		resourcePath = getIntent().getStringExtra("currentResourcePath");
		video = (HomeRecommendEntity) getIntent().getSerializableExtra(
				"current_video");
		View view = LayoutInflater.from(this).inflate(
				R.layout.activity_play_video_full, null);
		setContentView(view);
		initPlayView(view);
		startPlayback(view);
	}
}
