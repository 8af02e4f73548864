/*
 * Click listener that forwards a tap to the callback held by the given ConfirmFragment as a
 * cancel.
 */
package com.callalio.xyjpk.activity.home;

import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {

	final ConfirmFragment fragment;

	ConfirmCancelListener(ConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.callback.onCancel();
	}
}
