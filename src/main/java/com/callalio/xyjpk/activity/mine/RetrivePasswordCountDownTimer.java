/*
 * Counts down on the password-recovery screen's get-code button, then restores its clickability
 * and original label.
 */
package com.callalio.xyjpk.activity.mine;

import android.os.CountDownTimer;

/**
 * 获取验证码倒计时
 */
class RetrivePasswordCountDownTimer extends CountDownTimer {
	
	final RetrivePasswordActivity activity;
	RetrivePasswordCountDownTimer(RetrivePasswordActivity rp, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = rp;
	}

	@Override
	public void onFinish() {
		activity.getCodeView.setClickable(true);
		activity.getCodeView.setText("获取验证码");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Floored whole seconds: 4,999 ms left reads as 4.
		activity.getCodeView.setText((millisUntilFinished / 1000) + "秒后可重新获取");
	}

}
