/*
 * Closes the password-recovery screen on click by finishing the RetrivePasswordActivity given at
 * construction.
 */
package com.callalio.xyjpk.activity.mine;

import android.view.View;

/**
 * 找回密码页面，关闭点击事件监听
 */
class RetrivePasswordCloseListener implements View.OnClickListener {
	
	final RetrivePasswordActivity activity;
	RetrivePasswordCloseListener(RetrivePasswordActivity rp) {
		this.activity = rp;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
