/*
 * Handles the server reply to a registration request. The parsed User is stored application-wide,
 * a success toast is shown, and the screen closes. Parse or server-reported errors show their
 * message and hide loading but keep the screen open, while a failed request shows a generic toast.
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
 * 注册结果处理
 */
class RegisterResponseHandler extends AsyncHttpResponseHandler {

	final RegisterActivity activity;
	
	RegisterResponseHandler(RegisterActivity ac) {
		this.activity = ac;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		String result = new String(response);
		try {
			User user = ApiParser.parseUser(result);
			MyApplication.setUser(user);
			BaseActivity.showToast("注册成功");
			activity.hideLoading();
			activity.finish();
		} catch(JSONException e) {
			e.printStackTrace();
			// The toast shows the parser's own exception text.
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
		BaseActivity.showToast("注册失败");
		activity.hideLoading();
	}

}
