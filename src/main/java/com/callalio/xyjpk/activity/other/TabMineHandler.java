/*
 * Handler that redraws TabMineFragment's account area when a message whose what equals
 * TabMineFragment.refreshWhat arrives; any other message is ignored. It checks the fragment's user
 * with LoginUtils.isLoggedIn and then sets the name text and row visibility directly on the
 * fragment's package-visible fields.
 */
package com.callalio.xyjpk.activity.other;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.callalio.xyjpk.api.LoginUtils;

class TabMineHandler extends Handler {
	final TabMineFragment fragment;

	TabMineHandler(TabMineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == TabMineFragment.refreshWhat) {
			if (LoginUtils.isLoggedIn(fragment.user)) {
				fragment.nameText.setText(fragment.user.getNickName());
				fragment.updatePasswordLayout.setVisibility(View.VISIBLE);
				fragment.logoutLayout.setVisibility(View.VISIBLE);
				fragment.avatarView.setVisibility(View.GONE);
			} else {
				fragment.updatePasswordLayout.setVisibility(View.GONE);
				fragment.logoutLayout.setVisibility(View.GONE);
				// The logged-out label reads login/register.
				fragment.nameText.setText("登陆/注册");
				fragment.avatarView.setVisibility(View.VISIBLE);
			}
		}
	}
}
