// Stand-in for Vitamio's MediaPlayer. It reads no media: every video lasts MediaPlayer.duration
// ms. It keeps the player's state (idle, preparing, prepared, playing, paused, completed), is
// prepared asynchronously through a main-thread Handler post, advances the position with the
// clock (SystemClock.uptimeMillis) while playing and completes at the duration. Like a network
// stream it reports buffering start when it opens and buffering end once prepared.
package io.vov.vitamio;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class MediaPlayer {
	public static final int MEDIA_INFO_BUFFERING_START = 701;
	public static final int MEDIA_INFO_BUFFERING_END = 702;
	public static final int MEDIA_INFO_DOWNLOAD_RATE_CHANGED = 901;

	/** The length in ms of every video this stand-in plays. */
	public static long duration = 120000L;

	private static final int STATE_IDLE = 0;
	private static final int STATE_PREPARING = 1;
	private static final int STATE_PREPARED = 2;
	private static final int STATE_PLAYING = 3;
	private static final int STATE_PAUSED = 4;
	private static final int STATE_COMPLETED = 5;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private int state = STATE_IDLE;
	private String path;
	private long length;
	/** The position when playing last started, or the position while not playing. */
	private long position;
	private long startTime;
	private float speed = 1.0f;
	private OnPreparedListener onPreparedListener;
	private OnCompletionListener onCompletionListener;
	private OnInfoListener onInfoListener;

	private final Runnable completionCheck = new Runnable() {
		@Override
		public void run() {
			if (state != STATE_PLAYING) {
				return;
			}
			if (getCurrentPosition() >= length) {
				position = length;
				state = STATE_COMPLETED;
				if (onCompletionListener != null) {
					onCompletionListener.onCompletion(MediaPlayer.this);
				}
			} else {
				scheduleCompletion();
			}
		}
	};

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	/**
	 * The path is never read: every source plays as the same video of duration ms, where Vitamio
	 * opens the file or stream.
	 */
	public void setDataSource(String path) {
		this.path = path;
	}

	public void prepareAsync() {
		state = STATE_PREPARING;
		handler.post(new Runnable() {
			@Override
			public void run() {
				info(MEDIA_INFO_BUFFERING_START);
			}
		});
		handler.post(new Runnable() {
			@Override
			public void run() {
				length = duration;
				position = 0;
				state = STATE_PREPARED;
				if (onPreparedListener != null) {
					onPreparedListener.onPrepared(MediaPlayer.this);
				}
				info(MEDIA_INFO_BUFFERING_END);
			}
		});
	}

	/** Starts or resumes; after completion it starts again from the beginning. */
	public void start() {
		if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_COMPLETED) {
			if (position >= length) {
				position = 0;
			}
			startTime = SystemClock.uptimeMillis();
			state = STATE_PLAYING;
			scheduleCompletion();
		}
	}

	public void pause() {
		if (state == STATE_PLAYING) {
			position = getCurrentPosition();
			state = STATE_PAUSED;
			handler.removeCallbacks(completionCheck);
		}
	}

	/**
	 * Takes effect at once with no seek-complete callback; Vitamio seeks asynchronously and
	 * reports through its OnSeekCompleteListener.
	 */
	public void seekTo(long msec) {
		if (state >= STATE_PREPARED) {
			position = Math.max(0, Math.min(msec, length));
			if (state == STATE_PLAYING) {
				startTime = SystemClock.uptimeMillis();
				scheduleCompletion();
			}
		}
	}

	public boolean isPlaying() {
		return state == STATE_PLAYING;
	}

	public long getCurrentPosition() {
		if (state == STATE_PLAYING) {
			long played = (long) ((SystemClock.uptimeMillis() - startTime) * speed);
			return Math.min(length, position + played);
		}
		return position;
	}

	public long getDuration() {
		return length;
	}

	public void setPlaybackSpeed(float speed) {
		if (state == STATE_PLAYING) {
			position = getCurrentPosition();
			startTime = SystemClock.uptimeMillis();
		}
		this.speed = speed;
		if (state == STATE_PLAYING) {
			scheduleCompletion();
		}
	}

	/** Stops and drops everything pending; the player goes back to idle. */
	public void release() {
		handler.removeCallbacksAndMessages(null);
		state = STATE_IDLE;
		position = 0;
		length = 0;
	}

	public void setOnPreparedListener(OnPreparedListener listener) {
		onPreparedListener = listener;
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		onCompletionListener = listener;
	}

	public void setOnInfoListener(OnInfoListener listener) {
		onInfoListener = listener;
	}

	private void info(int what) {
		if (onInfoListener != null) {
			onInfoListener.onInfo(this, what, 0);
		}
	}

	private void scheduleCompletion() {
		handler.removeCallbacks(completionCheck);
		long remaining = length - getCurrentPosition();
		handler.postDelayed(completionCheck, (long) Math.ceil(remaining / speed));
	}
}
