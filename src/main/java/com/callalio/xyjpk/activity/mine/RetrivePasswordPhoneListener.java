/*
 * Puts a broadcast-delivered code into the password-recovery screen's code field.
 * TextUtils.isEmpty filters out both null and empty codes, so the field then keeps its prior text.
 */
package com.callalio.xyjpk.activity.mine;

import android.text.TextUtils;

import com.callalio.xyjpk.broadcast.BroadcastListener;

/**
 * 找回密码Activity中的广播回调，将收到的非空内容填入输入框
 */
class RetrivePasswordPhoneListener implements BroadcastListener {
	final RetrivePasswordActivity activity;
	RetrivePasswordPhoneListener(RetrivePasswordActivity rp) {
		this.activity = rp;
	}

	@Override
	public void onCodeReceived(String code) {
		if(!TextUtils.isEmpty(code)) {
			activity.codeEdit.setText(code);
		}
	}

}
