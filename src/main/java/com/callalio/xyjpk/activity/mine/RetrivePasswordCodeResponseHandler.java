/*
 * Reports by toast whether requesting a password-recovery verification code worked. Failed
 * requests and unparseable replies show the failure toast. A parsed reply that ApiParser does not
 * judge done shows no toast at all.
 */
package com.callalio.xyjpk.activity.mine;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.callalio.xyjpk.activity.common.BaseActivity;
import com.callalio.xyjpk.api.ApiParser;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * 找回密码获取验证码事件结果监听
 */
class RetrivePasswordCodeResponseHandler extends AsyncHttpResponseHandler {
	
	final RetrivePasswordActivity activity;
	RetrivePasswordCodeResponseHandler(RetrivePasswordActivity rp) {
		this.activity = rp;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		String result = new String(response);
		try {
			if(ApiParser.isDoneResponse(result, result)) {
				BaseActivity.showToast("获取验证码发送成功");
			}
		} catch(JSONException e) {
			e.printStackTrace();
			BaseActivity.showToast("获取验证码发送失败");
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] errorResponse, Throwable e) {
		BaseActivity.showToast("获取验证码发送失败");
	}

}
