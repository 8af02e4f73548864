/*
 * Forwards each checked change of the main tab RadioGroup to MainActivity.showFragment, passing
 * the id of the newly checked button.
 */
package com.callalio.xyjpk.activity.other;

import android.widget.RadioGroup;

class MainTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final MainActivity mainActivity;

	MainTabCheckedListener(MainActivity activity) {
		this.mainActivity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		mainActivity.showFragment(checkedId);
	}
}
