/*
 * Shows the launch layout and, one second after onCreate, runs LaunchToMainRunnable with this
 * activity. The other overrides only call the superclass.
 */
package com.callalio.xyjpk.activity.other;

import android.os.Bundle;
import android.os.Handler;

import com.callalio.xyjpk.R;
import com.callalio.xyjpk.activity.common.BaseActivity;

/**
 * 启动页面
 */
public class LaunchActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);
		// 友盟SDK设置
		com.umeng.a.b.a(false);
		com.umeng.a.b.c(this);
		com.umeng.update.c.a(false);
		Handler handler = new Handler();
		// A no-argument Handler binds to the current thread's looper; onCreate runs on the main
		// thread, so the runnable runs there.
		handler.postDelayed(new LaunchToMainRunnable(this), 1000);
	}
	

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

}
