/*
 * Handles the reply to a change-password request. When ApiParser.checkModifyResponse accepts it,
 * the cache database is cleared, a success toast shows, and the screen closes and opens the login
 * screen. Parse and server errors show fixed failure toasts instead and leave the cache untouched.
 */
package com.callalio.xyjpk.activity.mine;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.callalio.xyjpk.activity.common.BaseActivity;
import com.callalio.xyjpk.api.ApiParser;
import com.callalio.xyjpk.database.CacheDatabase;
import com.callalio.xyjpk.exception.ResponseException;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * 修改密码请求结果处理
 */
class UpdatePasswordResponseHandler extends AsyncHttpResponseHandler {

	final UpdatePasswordActivity activity;
	
	UpdatePasswordResponseHandler(UpdatePasswordActivity ac) {
		this.activity = ac;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		String result = new String(response);
		try {
			ApiParser.checkModifyResponse(result);
			// Clearing happens only after the check passes, so a rejected change leaves cached
			// data in place.
			CacheDatabase db = CacheDatabase.getInstance(activity);
			db.clear();
			activity.hideLoading();
			BaseActivity.showToast("修改密码请求成功");
			activity.finish();
			// finish() only schedules the close, so navigateTo still runs from this activity
			// afterwards.
			activity.navigateTo(LoginActivity.class);
		} catch (JSONException e) {
			e.printStackTrace();
			activity.hideLoading();
			BaseActivity.showToast("解析异常，修改密码失败");
		} catch (ResponseException e) {
			e.printStackTrace();
			activity.hideLoading();
			BaseActivity.showToast("服务器异常，修改密码失败");
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] errorResponse, Throwable e) {
		BaseActivity.showToast("修改密码请求失败");
		activity.hideLoading();
	}

}
