/*
 * Routes clicks from a PlaylistActivity's views by view id. The three tab views show their content
 * and switch to that tab with its own number and indicator. The share, collect, back and retry
 * views call the matching activity action.
 */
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
		// Ids not listed here fall through and do nothing.
		switch (v.getId()) {
		case R.id.playList_tab_list:
			activity.showCatalog();
			// Each tab passes its own number to switchTab: list 5, intro 6, comment 7.
			activity.switchTab(activity.playlistTab, 5, activity.listIndicator);
			break;
		case R.id.playList_tab_desc:
			activity.showIntro();
			activity.switchTab(activity.introTab, 6, activity.introIndicator);
			break;
		case R.id.playList_tab_comment:
			activity.showRelated();
			activity.switchTab(activity.commentTab, 7,
					activity.commentIndicator);
			break;
		case R.id.list_item_share:
			activity.share();
			break;
		case R.id.list_item_collect:
			activity.toggleCollect();
			break;
		case R.id.back_button:
			activity.finish();
			break;
		case R.id.net_status_image:
		case R.id.reload_button:
		case R.id.load_error_image:
			// Retrying reloads the catalog when the playlist tab is selected, and reloads
			// the playlist on any other tab.
			if (activity.currentTab == activity.playlistTab) {
				activity.loadCatalog();
			} else {
				activity.loadPlaylist();
			}
			break;

		}

	}

}
