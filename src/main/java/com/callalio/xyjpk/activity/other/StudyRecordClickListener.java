/*
 * Click handler that asks the owning TabMineFragment to navigate to StudyRecordActivity whenever
 * the view it is attached to is tapped.
 */
package com.callalio.xyjpk.activity.other;

import android.view.View;

import com.callalio.xyjpk.activity.home.StudyRecordActivity;

class StudyRecordClickListener implements View.OnClickListener {
	final TabMineFragment fragment;

	StudyRecordClickListener(TabMineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.navigateTo(StudyRecordActivity.class);
	}
}
