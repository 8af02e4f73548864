// Stand-in for Vitamio's VideoView: a SurfaceView that drives the stand-in MediaPlayer (it draws
// no picture). Like the real one, it keeps its laid-out size in pixels in its layout params, a
// seekTo or start before the player is prepared takes effect once it is prepared, and a start
// after stopPlayback prepares the same path again.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView {
	private static final int STATE_IDLE = 0;
	private static final int STATE_PREPARING = 1;
	private static final int STATE_PREPARED = 2;
	private static final int STATE_PLAYING = 3;
	private static final int STATE_PAUSED = 4;

	private MediaPlayer mediaPlayer;
	private String path;
	private int state = STATE_IDLE;
	private boolean startWhenPrepared;
	private long seekWhenPrepared;
	private int bufferSize;
	private String timedTextPath;
	private boolean timedTextShown;
	private MediaPlayer.OnPreparedListener onPreparedListener;
	private MediaPlayer.OnInfoListener onInfoListener;

	private final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mp) {
			state = STATE_PREPARED;
			if (onPreparedListener != null) {
				onPreparedListener.onPrepared(mp);
			}
			if (seekWhenPrepared != 0) {
				seekTo(seekWhenPrepared);
			}
			if (startWhenPrepared) {
				start();
			}
		}
	};

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		ViewGroup.LayoutParams params = getLayoutParams();
		params.width = w;
		params.height = h;
	}

	/** Opens this path; the player is prepared asynchronously. */
	public void setVideoPath(String path) {
		this.path = path;
		seekWhenPrepared = 0;
		openVideo();
	}

	private void openVideo() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(preparedListener);
		mediaPlayer.setOnInfoListener(onInfoListener);
		mediaPlayer.setDataSource(path);
		mediaPlayer.prepareAsync();
		state = STATE_PREPARING;
	}

	public void start() {
		if (isInPlaybackState()) {
			mediaPlayer.start();
			state = STATE_PLAYING;
		} else if (mediaPlayer == null && path != null) {
			openVideo();
		}
		startWhenPrepared = true;
	}

	public void pause() {
		if (isPlaying()) {
			mediaPlayer.pause();
			state = STATE_PAUSED;
		}
		startWhenPrepared = false;
	}

	/** Releases the player; the path is kept, so a later start prepares it again. */
	public void stopPlayback() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		state = STATE_IDLE;
		startWhenPrepared = false;
	}

	public void seekTo(long msec) {
		if (isInPlaybackState()) {
			mediaPlayer.seekTo(msec);
			seekWhenPrepared = 0;
		} else {
			seekWhenPrepared = msec;
		}
	}

	public boolean isPlaying() {
		return isInPlaybackState() && mediaPlayer.isPlaying();
	}

	/** Prepared, playing, paused or played to the end. */
	public boolean isInPlaybackState() {
		return mediaPlayer != null && state >= STATE_PREPARED;
	}

	/** Paused by pause(). */
	public boolean isInPlaybackPause() {
		return isInPlaybackState() && state == STATE_PAUSED;
	}

	public long getCurrentPosition() {
		return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
	}

	public long getDuration() {
		return isInPlaybackState() ? mediaPlayer.getDuration() : 0;
	}

	/** Nothing is streamed, so the buffer is full once prepared. */
	public int getBufferPercentage() {
		return isInPlaybackState() ? 100 : 0;
	}

	/**
	 * Kept but never passed to the player, unlike Vitamio, whose VideoView sets this buffer size
	 * on its player.
	 */
	public void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}

	/** Subtitles: kept, though the stand-in draws no picture to show them on. */
	public void addTimedTextSource(String path) {
		timedTextPath = path;
	}

	public void setTimedTextShown(boolean shown) {
		timedTextShown = shown;
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		onPreparedListener = listener;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
		onInfoListener = listener;
		if (mediaPlayer != null) {
			mediaPlayer.setOnInfoListener(listener);
		}
	}
}
