/*
 * Click handler that asks the owning TabMineFragment to navigate to SearchActivity whenever the
 * view it is attached to is tapped.
 */
package com.callalio.xyjpk.activity.other;

import android.view.View;

import com.callalio.xyjpk.activity.home.SearchActivity;

class SearchClickListener implements View.OnClickListener {
	final TabMineFragment fragment;

	SearchClickListener(TabMineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.navigateTo(SearchActivity.class);
	}
}
