/*
 * Handles the server reply to a login request by parsing the body into a User. On success the user
 * is stored application-wide and the login screen closes. Parse errors, server-reported errors and
 * failed requests each show a toast and hide the loading indicator, and the screen stays open.
 */
package com.callalio.xyjpk.activity.mine;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.callalio.xyjpk.MyApplication;
import com.callalio.xyjpk.activity.common.BaseActivity;
import com.callalio.xyjpk.api.ApiParser;
import com.callalio.xyjpk.entity.User;
import com.callalio.xyjpk.exception.ResponseException;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * 登陆结果处理
 */
class LoginResponseHandler extends AsyncHttpResponseHandler {

	final LoginActivity activity;
	
	LoginResponseHandler(LoginActivity ac) {
		this.activity = ac;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		String result = new String(response);
		try {
			User user = ApiParser.parseUser(result);
			// Loading is hidden before the null check, so both the success and the
			// wrong-credentials branch clear it.
			activity.hideLoading();
			if (user != null) {
				MyApplication.setUser(user);
				BaseActivity.showToast("登陆成功");
				activity.finish();
			} else {
				BaseActivity.showToast("登陆失败,用户名或者密码错误");
			}
		} catch(JSONException e) {
			e.printStackTrace();
			BaseActivity.showToast(e.getMessage());
			activity.hideLoading();
		} catch(ResponseException e) {
			e.printStackTrace();
			BaseActivity.showToast(e.getErrorMessage());
			activity.hideLoading();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] errorResponse, Throwable e) {
		BaseActivity.showToast("登陆请求失败");
		activity.hideLoading();
	}

}
