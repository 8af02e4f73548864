package com.callalio.xyjpk.view;

import android.os.Handler;
import android.os.Looper;

import com.callalio.xyjpk.view.banner.network.NetworkImageIndicatorView;

/**
 * Turns a banner to its next page on the main thread: first after the delay, then every period
 * when repeating, as long as it is started.
 */
public class BannerTimer {

	private final NetworkImageIndicatorView banner;
	/**
	 * Bound to the main looper, so showNextPage always runs on the UI thread, whichever thread
	 * calls start.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long delay;
	private long period;
	private boolean repeat;
	private boolean started;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			banner.showNextPage();
			if (repeat) {
				handler.postDelayed(this, period);
			} else {
				// A one-shot run has finished, so a later start posts again.
				started = false;
			}
		}
	};

	public BannerTimer(NetworkImageIndicatorView banner) {
		this.banner = banner;
	}

	/**
	 * Both values are milliseconds. delay is used at the next start; period is read on every tick,
	 * so a change applies from the next tick.
	 */
	public void schedule(long delay, long period) {
		this.delay = delay;
		this.period = period;
	}

	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	/**
	 * Does nothing while already started, so the pages never turn faster than the period.
	 */
	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.postDelayed(tick, delay);
	}

	public void stop() {
		started = false;
		// Removes a pending tick, so no page turns after stop.
		handler.removeCallbacks(tick);
	}

}
