/*
 * Handles the reply to a password-recovery submission. The screen closes only if
 * ApiParser.getResponseData returns without throwing, and its returned data is not used. Parse and
 * server-reported errors show their message and leave the screen open, while a failed request
 * shows a generic toast.
 */
package com.callalio.xyjpk.activity.mine;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.callalio.xyjpk.activity.common.BaseActivity;
import com.callalio.xyjpk.api.ApiParser;
import com.callalio.xyjpk.exception.ResponseException;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * 找回密码提交事件结果监听
 */
class RetrivePasswordResponseHandler extends AsyncHttpResponseHandler{
	
	final RetrivePasswordActivity activity;
	
	RetrivePasswordResponseHandler(RetrivePasswordActivity ac) {
		this.activity = ac;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		String result = new String(response);
		try {
			ApiParser.getResponseData(result);
			activity.finish();
		} catch (JSONException e) {
			e.printStackTrace();
			BaseActivity.showToast(e.getMessage());
		} catch (ResponseException e) {
			e.printStackTrace();
			BaseActivity.showToast(e.getErrorMessage());
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] errorResponse, Throwable e) {
		BaseActivity.showToast("请求失败");
		
	}

}
