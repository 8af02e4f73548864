package com.callalio.xyjpk.activity.mine;

import android.os.Message;
import android.view.View;

/**
 * 编辑点击事件监听
 */
class MyCacheEditListener implements View.OnClickListener {
	
	final MyCacheActivity activity;
	MyCacheEditListener(MyCacheActivity ac) {
		this.activity = ac;
	}

	@Override
	public void onClick(View v) {
		// Message code 1 is sent to the finished-list fragment's handler to ask it to show or hide
		// its edit bar. That handler must keep treating 1 that way.
		Message msg = new Message();
		msg.what = 1;
		// Queued, not run here: the handler acts on it later, on its looper's thread.
		activity.finishedFragment.handler.sendMessage(msg);
	}

}
