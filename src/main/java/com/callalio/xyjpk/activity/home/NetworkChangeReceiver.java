/*
 * Reacts to connectivity broadcasts by writing into the shared fields of a PlayVideoActivity. An
 * available wifi, ethernet or mobile connection sets forceReload. A lost connection shows a toast,
 * saves the playback position and pauses if the video was playing, clears forceReload and shows
 * the play button.
 */
package com.callalio.xyjpk.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.callalio.xyjpk.activity.common.BaseFragmentActivity;

class NetworkChangeReceiver extends BroadcastReceiver {

	final PlayVideoActivity activity;

	NetworkChangeReceiver(PlayVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			activity.connectivityManager = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			activity.networkInfo = activity.connectivityManager
					.getActiveNetworkInfo();
			// A null network info means there is no active network, so it is handled the same way
			// as an unavailable one.
			if (activity.networkInfo != null && activity.networkInfo.isAvailable()) {
				// An available network of any other type leaves forceReload unchanged.
				if (activity.networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					activity.forceReload = true;
				} else if (activity.networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
					activity.forceReload = true;
				} else if (activity.networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					activity.forceReload = true;
				}
			} else {
				BaseFragmentActivity.showToast("网络断开");
				// The position is saved only while the video is playing, so a paused video keeps
				// its earlier savedPosition.
				if (activity.videoView.isPlaying()) {
					activity.savedPosition=activity.videoView.getCurrentPosition();
					activity.togglePlayPause();
				}
				activity.forceReload = false;
				activity.playButton.setVisibility(View.VISIBLE);
			}
		}
	}
}
