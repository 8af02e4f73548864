/*
 * Click listener that reports a confirm to the fragment's callback, passing the type read from
 * that fragment at click time.
 */
package com.callalio.xyjpk.activity.home;

import android.view.View;

class ConfirmOkListener implements View.OnClickListener {

	final ConfirmFragment fragment;

	ConfirmOkListener(ConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.callback.onConfirm(fragment.type);
	}
}
