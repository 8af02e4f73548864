/*
 * Counts down on the registration screen's get-code button, then makes it clickable again with its
 * original label.
 */
package com.callalio.xyjpk.activity.mine;

import android.os.CountDownTimer;

/**
 * 注册Ativity倒计时定时器
 */
class RegisterCountDownTimer extends CountDownTimer {
	
	final RegisterActivity activity;
	
	RegisterCountDownTimer(RegisterActivity ac, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = ac;
	}

	@Override
	public void onFinish() {
		activity.getCodeView.setClickable(true);
		activity.getCodeView.setText("获取验证码");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Whole seconds, floored: 59,400 ms left reads as 59.
		activity.getCodeView.setText((millisUntilFinished / 1000) + "秒后可重新获取");
	}

}
