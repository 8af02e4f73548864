package com.callalio.xyjpk.activity.home;

import android.view.View;

import com.callalio.xyjpk.R;

class PlaylistClickListener implements View.OnClickListener {
	final PlaylistActivity activity;
	PlaylistClickListener(PlaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The numbers 5, 6 and 7 passed to switchTab go with the playlist, intro and related tabs.
		switch (v.getId()) {
		case R.id.playlist_tab:
			activity.showCatalog();
			activity.switchTab(activity.playlistTab, 5, activity.listIndicator);
			break;
		case R.id.intro_tab:
			activity.showIntro();
			activity.switchTab(activity.introTab, 6, activity.introIndicator);
			break;
		case R.id.related_tab:
			activity.showRelated();
			activity.switchTab(activity.commentTab, 7,
					activity.commentIndicator);
			break;
		case R.id.share_button:
			activity.share();
			break;
		case R.id.collect_button:
			activity.toggleCollect();
			break;
		case R.id.back_button:
			activity.finish();
			break;
		case R.id.net_status_image:
		case R.id.reload_button:
		case R.id.load_error_image:
			// Retrying reruns the progress update when the playlist tab is selected, and reloads
			// the playlist on any other tab.
			if (activity.currentTab == activity.playlistTab) {
				activity.updateProgress();
			} else {
				activity.loadPlaylist();
			}
			break;

		}

	}

}
