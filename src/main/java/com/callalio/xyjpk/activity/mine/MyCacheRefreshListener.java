package com.callalio.xyjpk.activity.mine;

import android.os.Message;
import android.view.View;

/**
 * 刷新点击事件监听
 */
class MyCacheRefreshListener implements View.OnClickListener {
	
	final MyCacheActivity activity;
	MyCacheRefreshListener(MyCacheActivity ac) {
		this.activity = ac;
	}

	@Override
	public void onClick(View v) {
		// Message code 1 is sent to the finished-list fragment's handler to ask it to refresh.
		// That handler must keep treating 1 as refresh.
		Message msg = new Message();
		msg.what = 1;
		activity.finishedFragment.handler.sendMessage(msg);
	}

}
