/*
 * Closes the registration screen on click by finishing the RegisterActivity given at construction.
 */
package com.callalio.xyjpk.activity.mine;

import android.view.View;

/**
 * 注册Activity关闭点击事件监听
 */
class RegisterCloseListener implements View.OnClickListener {
	
	final RegisterActivity activity;
	RegisterCloseListener(RegisterActivity ac) {
		this.activity = ac;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
