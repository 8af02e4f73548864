/*
 * Closes the change-password screen on click by finishing the UpdatePasswordActivity given at
 * construction.
 */
package com.callalio.xyjpk.activity.mine;

import android.view.View;

/**
 * 修改密码关闭按钮点击事件监听
 */
class UpdatePasswordCloseListener implements View.OnClickListener {
	
	final UpdatePasswordActivity activity;
	
	UpdatePasswordCloseListener(UpdatePasswordActivity ac) {
		this.activity = ac;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
