/*
 * Closes the login screen when the attached view is clicked, by finishing the LoginActivity given
 * at construction.
 */
package com.callalio.xyjpk.activity.mine;

import android.view.View;

/**
 * 登陆取消点击事件监听
 */
class LoginCancelListener implements View.OnClickListener {
	
	final LoginActivity activity;
	
	LoginCancelListener(LoginActivity ac) {
		this.activity = ac;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
