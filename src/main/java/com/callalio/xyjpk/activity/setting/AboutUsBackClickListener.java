/*
 * Back-button handler for AboutUsActivity's title bar; a tap finishes the activity.
 */
package com.callalio.xyjpk.activity.setting;

import android.view.View;

class AboutUsBackClickListener implements View.OnClickListener {
	final AboutUsActivity activity;

	AboutUsBackClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}
}
