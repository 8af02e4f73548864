/*
 * Fills the registration screen's code field from a broadcast callback. TextUtils.isEmpty skips
 * both null and empty codes, so any earlier entry is kept.
 */
package com.callalio.xyjpk.activity.mine;

import android.text.TextUtils;

import com.callalio.xyjpk.broadcast.BroadcastListener;

/**
 * 注册页面广播回调，将收到的非空内容填入输入框
 */
class RegisterPhoneListener implements BroadcastListener {
	
	final RegisterActivity activity;
	RegisterPhoneListener(RegisterActivity ac) {
		this.activity = ac;
	}
	
	@Override
	public void onCodeReceived(String code) {
		if(!TextUtils.isEmpty(code)) {
			activity.codeEdit.setText(code);
		}
	}

}
