package com.callalio.xyjpk.activity.mine;

import android.view.View;

/**
 * 关闭我的缓存窗口
 */
class MyCacheCloseListener implements View.OnClickListener {
	
	/**
	 * The cache screen that this listener closes.
	 */
	final MyCacheActivity activity;
	MyCacheCloseListener(MyCacheActivity ac) {
		this.activity = ac;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
