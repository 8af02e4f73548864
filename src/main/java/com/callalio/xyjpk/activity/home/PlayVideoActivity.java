/*
 * Base activity for the video screens. initPlayView binds the shared player views and must run
 * before any playback, touch or seek method. setVideoUrl and preparePlayback either resume a
 * loaded player or load a new path, and onInfo shows and hides the buffering indicators. Progress
 * refresh is driven by MSG_UPDATE_PLAY_PROGRESS messages on handler; pause, seek and stop remove
 * pending ones before new ones are sent. Subclasses supply getPosition, getVideo and
 * getActivityName, and the seek bar works on a 0–1000 scale mapped onto duration.
 */
package com.callalio.xyjpk.activity.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.callalio.xyjpk.R;
import com.callalio.xyjpk.activity.common.BaseFragmentActivity;
import com.callalio.xyjpk.api.NetworkUtils;
import com.callalio.xyjpk.api.ScreenUtils;
import com.callalio.xyjpk.entity.HomeRecommendEntity;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.StringUtils;
import io.vov.vitamio.widget.VideoView;

public abstract class PlayVideoActivity extends BaseFragmentActivity implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener {
	public static final int FULLSCREEN_ENTRY_REQUEST_CODE = 2;
	public static final int FULLSCREEN_EXIT_RESULT_CODE = 3;
	static final int MSG_UPDATE_PLAY_PROGRESS = 3;
	static final int MSG_PLAY_COMPLETED = 4;

	protected ImageView playButton;
	protected ImageView fullScreenButton;
	MediaPlayer mediaPlayer;
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;
	VideoView videoView;
	private RelativeLayout videoContainer;
	private SeekBar seekBar;
	private ProgressBar loadingBar;
	private TextView titleText;
	private TextView timeText;
	private TextView speedText;
	private TextView bufferText;
	private AudioManager audioManager;

	protected String videoPath = "";
	/**
	 * Last duration seen by updateProgress, used to turn seek bar progress back into milliseconds;
	 * it stays 0 until the first update.
	 */
	private long duration;
	// control flags
	boolean forceReload = false;
	private boolean urlChanged = false;
	/**
	 * True only between onStartTrackingTouch and onStopTrackingTouch; onProgressChanged seeks only
	 * while it is set.
	 */
	private boolean seekInProgress = false;
	/**
	 * Keeps updateProgress from moving the thumb while the user drags it.
	 */
	boolean touchingSeekBar;
	long savedPosition = 0;
	String vitamioTag = "vitamio";
	/**
	 * 512 KiB, passed to VideoView.setBufferSize when a path is loaded.
	 */
	private int bufferSize = 512 * 1024;
	@SuppressLint("HandlerLeak")
	Handler handler = new ProgressHandler(this);
	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

	/**
	 * Decides whether an ACTION_UP should control playback. With the play button shown, the touch
	 * counts only inside the button's rectangle, built from its on-screen location and layout
	 * width and height. Otherwise a touch inside the container (screen width by container layout
	 * height) gives false, and only a touch outside it but inside the video view's rectangle gives
	 * true.
	 */
	private boolean isTouchInside(MotionEvent event) {
		boolean result = false;
		if (playButton.isShown()) {
			int[] location = new int[2];
			playButton.getLocationOnScreen(location);
			float x = event.getX();
			float y = event.getY();
			ViewGroup.LayoutParams playLayoutParam = playButton.getLayoutParams();
			float width = playLayoutParam.width;
			float height = playLayoutParam.height;

			if (location[0] <= x && x <= width + location[0]
					&& location[1] <= y && y <= height + location[1]) {
				result = true;
			}
		} else {
			int[] location = new int[2];
			videoContainer.getLocationOnScreen(location);
			float x = event.getX();
			float y = event.getY();
			ViewGroup.LayoutParams layoutParam = videoContainer.getLayoutParams();
			float width = ScreenUtils.getScreenWidth(this);
			float height = layoutParam.height;
			if (location[0] <= x && x <= width + location[0]
					&& location[1] <= y && y <= height + location[1]) {
				result = false;
			} else {
				videoView.getLocationOnScreen(location);
				ViewGroup.LayoutParams videoLayoutParam = videoView.getLayoutParams();
				float videoWidth = videoLayoutParam.width;
				float videoHeight = videoLayoutParam.height;
				if (location[0] <= x && x <= videoWidth + location[0]
						&& location[1] <= y && y <= videoHeight + location[1]) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Returns the current position in ms, or 0 when nothing is loaded or the bar is being dragged;
	 * calling it also hides the play button.
	 */
	long updateProgress() {

		if (playButton.isShown()) {
			playButton.setVisibility(View.INVISIBLE);
		}
		long position = 0;
		long duration = 0;
		if (videoView != null && videoView.isInPlaybackState()
				&& !touchingSeekBar) {
			position = videoView.getCurrentPosition();
			duration = videoView.getDuration();
			if (null != seekBar) {
				if (duration > 0) {
					// Progress is per mille, and multiplying first keeps integer precision. For
					// example, position 30000 of duration 120000 gives 1000*30000/120000 = 250.
					long pos = 1000 * position / duration;
					seekBar.setProgress((int) pos);
				}
				int percent = videoView.getBufferPercentage();
				// The buffer percentage (0–100) is scaled to the same 0–1000 range, so 45% gives
				// 450.
				seekBar.setSecondaryProgress(percent * 10);
			}
			this.duration = duration;
			if (timeText != null) {
				timeText.setText(StringUtils.generateTime(position));
			}
		}
		return position;
	}

	protected void finishWithPosition(long position) {
	}

	public void setVideoUrl(String url) {
		// A different url sets urlChanged, which forces preparePlayback to reload rather than
		// resume; passing the same url resumes a loaded player.
		if (videoPath != null && !videoPath.equals(url)) {
			urlChanged = true;
			loadingBar.setVisibility(View.VISIBLE);
			speedText.setVisibility(View.VISIBLE);
		}
		this.videoPath = url;
		preparePlayback();
	}

	// 拦截返回键事件
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { // 监控Back键
			// Handled only while a video is loaded and only on ACTION_DOWN. The position is read
			// before stopVideo stops the player. The non-full-screen branch calls finish() and
			// still passes the event on to super.
			if (videoView != null && videoView.isInPlaybackState()
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				long pos = getCurrentPosition();
				stopVideo();
				if (getActivityName().equals("FullScreenPlayActivity")) {
					finishWithPosition(pos);
					return true;
				} else {
					finish();
				}

			}
		}
		return super.dispatchKeyEvent(event);
	}

	protected abstract long getPosition();

	protected String getActivityName() {
		return "";
	}

	public void initPlayView(View view) {
		((ImageView) view.findViewById(R.id.videoView_back_iv)).setOnClickListener(this);
		videoView = (VideoView) view.findViewById(R.id.videoView_videoView);
		seekBar = (SeekBar) view.findViewById(R.id.bottomBar_seekBar);
		seekBar.setOnSeekBarChangeListener(this);
		loadingBar = (ProgressBar) view.findViewById(R.id.videoView_loading);
		titleText = (TextView) view.findViewById(R.id.videoView_video_title);
		timeText = (TextView) view.findViewById(R.id.videoView_time);
		speedText = (TextView) view.findViewById(R.id.videoView_speed);
		bufferText = (TextView) view.findViewById(R.id.videoView_buffer);
		playButton = (ImageView) view.findViewById(R.id.bottombar_play);
		playButton.setOnClickListener(this);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		fullScreenButton = (ImageView) view
				.findViewById(R.id.bottombar_fullscreen);
		videoContainer = (RelativeLayout) view
				.findViewById(R.id.videoView_videoRoot);
	}

	public abstract HomeRecommendEntity getVideo();

	public long getCurrentPosition() {
		return videoView != null ? videoView.getCurrentPosition() : 0;
	}

	protected void preparePlayback() {
		playButton.setVisibility(View.INVISIBLE);

		// A loaded player with an unchanged url is resumed, and one progress update is sent at
		// once.
		if (videoView != null && videoView.isInPlaybackState() && !urlChanged) {
			handler.removeMessages(MSG_UPDATE_PLAY_PROGRESS);
			videoView.start();
			handler.sendEmptyMessage(MSG_UPDATE_PLAY_PROGRESS);
		} else {
			if (urlChanged) {
				urlChanged = false;
			}
			// A null or empty path only shows the toast. Otherwise any current playback is stopped
			// before the new path is set, and start() is not called in this branch.
			if (videoPath != null && !videoPath.equals("")) {
				videoView.stopPlayback();
				videoView.setVideoPath(videoPath);
				videoView.requestFocus();
				videoView
						.setOnPreparedListener(new VideoPreparedListener(this));
				videoView.setBufferSize(bufferSize);
				videoView.setOnInfoListener(this);
				if (getVideo() != null && getVideo().getTitle() != null) {
					titleText.setText(getVideo().getTitle());
				}
			} else {
				showToast("视频地址无效");
			}
		}

	}

	/** 播放和暂停 */
	protected void togglePlayPause() {
		// Pausing shows the play button and stops updates. Resuming from pause schedules the first
		// update after 1000 ms. In any other state nothing happens.
		if (videoView.isPlaying()) {
			handler.removeMessages(MSG_UPDATE_PLAY_PROGRESS);
			playButton.setVisibility(View.VISIBLE);
			videoView.pause();
		} else if (videoView.isInPlaybackPause()) {
			handler.removeMessages(MSG_UPDATE_PLAY_PROGRESS);
			videoView.start();
			handler.sendEmptyMessageDelayed(MSG_UPDATE_PLAY_PROGRESS, 1000);
		}
	}

	protected void stopVideo() {
		// Does nothing unless a video is loaded, so calling it twice is harmless.
		if (videoView != null && videoView.isInPlaybackState()) {
			handler.removeMessages(MSG_UPDATE_PLAY_PROGRESS);
			videoView.stopPlayback();
		}
	}

	protected void hideBuffering() {
		// Replaces any pending update with one immediate update, then hides the three buffering
		// indicators.
		handler.removeMessages(MSG_UPDATE_PLAY_PROGRESS);
		handler.sendEmptyMessage(MSG_UPDATE_PLAY_PROGRESS);
		loadingBar.setVisibility(View.GONE);
		speedText.setVisibility(View.GONE);
		bufferText.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.videoView_back_iv: {
			// The position is read before stopVideo so that full screen can return it to the
			// caller.
			long pos = getCurrentPosition();
			stopVideo();
			if (getActivityName().equals("FullScreenPlayActivity")) {
				finishWithPosition(pos);
			} else {
				finish();
			}

			break;
		}
		case R.id.bottombar_play: {
			if (!NetworkUtils.isNetworkAvailable(this)) {
				showToast("请检查网络状况");
				break;
			}
			// A visible play button means start through preparePlayback (it resumes a loaded player
			// or loads it again) instead of toggling, as a touch on the video does.
			if (playButton.isShown() && videoView != null) {
				preparePlayback();
				break;
			}
			togglePlayPause();
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Posts MSG_PLAY_COMPLETED and stops the player. hideBuffering then queues one more
		// progress update after the stop.
		savedPosition = 0;
		handler.sendEmptyMessage(MSG_PLAY_COMPLETED);
		playButton.setVisibility(View.VISIBLE);
		videoView.stopPlayback();
		hideBuffering();
		showToast("播放完成");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// LibsChecker.checkVitamioLibs reports whether the Vitamio libraries can be used yet.
		if (!LibsChecker.checkVitamioLibs(this)) {
			return;
		}
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// BUFFERING_START shows the indicators and pauses a loaded player with blank speed and
		// buffer text. BUFFERING_END restarts playback and hides them. For DOWNLOAD_RATE_CHANGED,
		// extra is shown as the rate, so 256 becomes "256kb/s". Returning true marks every info
		// event as handled.
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			loadingBar.setVisibility(View.VISIBLE);
			speedText.setVisibility(View.VISIBLE);
			bufferText.setVisibility(View.VISIBLE);
			if (videoView.isInPlaybackState()) {
				videoView.pause();
				handler.removeMessages(MSG_UPDATE_PLAY_PROGRESS);
				speedText.setText("");
				bufferText.setText("");
			}
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			if (videoView != null) {
				videoView.start();
			}
			hideBuffering();
			break;
		case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
			speedText.setText(extra + "kb/s");
			bufferText.setText(videoView.getBufferPercentage() + "%");
			break;
		}
		return true;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (fromUser) {
			// Maps per-mille progress back to ms: progress 250 with duration 120000 gives 30000.
			// Calls from updateProgress arrive with fromUser false and never seek.
			long newposition = duration * progress / 1000;
			if (seekInProgress && videoView.isInPlaybackState()) {
				videoView.seekTo(newposition);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// getPosition supplies the subclass's pending start point. A positive value seeks and
		// starts the player, and 0 leaves it alone.
		savedPosition = getPosition();
		if (savedPosition > 0 && videoView != null) {
			videoView.seekTo(savedPosition);
			videoView.start();
			savedPosition = 0;

		}
		IntentFilter networkFilter = new IntentFilter();
		networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// The receiver registered here is the one onStop unregisters.
		registerReceiver(networkReceiver, networkFilter);

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Progress updates stop and playback pauses during the drag, so the thumb stays under the
		// finger.
		touchingSeekBar = true;
		seekInProgress = true;
		if (videoView != null && videoView.isPlaying()) {
			videoView.pause();
		}
		handler.removeMessages(MSG_UPDATE_PLAY_PROGRESS);
		if (seekInProgress) {
			// Sound is muted while dragging and unmuted in onStopTrackingTouch.
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Requires initPlayView to have run. The saved value is not what resumes playback, because
		// onResume takes its restart point from getPosition.
		if (videoView.isInPlaybackState()) {
			savedPosition = videoView.getCurrentPosition();
			stopVideo();
		}
		if (networkReceiver != null) {
			unregisterReceiver(networkReceiver);
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		seekInProgress = false;
		touchingSeekBar = false;
		if (!seekInProgress) {
			// Unmuted whether or not a video is loaded, as onStartTrackingTouch always mutes.
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
			if (videoView != null && videoView.isInPlaybackState()) {
				// Seeks to the released point: progress 500 of duration 90000 gives 45000 ms.
				// Playback then resumes, and the next update is scheduled 1000 ms later.
				videoView.seekTo(duration * seekBar.getProgress() / 1000);

				videoView.start();
				handler.removeMessages(MSG_UPDATE_PLAY_PROGRESS);
				handler.sendEmptyMessageDelayed(MSG_UPDATE_PLAY_PROGRESS, 1000);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP: {
			if (!NetworkUtils.isNetworkAvailable(getCurrentActivity())) {
				showToast("请检查网络状况");
				break;
			}
			if (isTouchInside(event)) {
				if (playButton.getVisibility() == View.INVISIBLE) {
					togglePlayPause();
				} else {
					preparePlayback();
				}
			}
			break;
		}
		}
		return true;
	}
}
