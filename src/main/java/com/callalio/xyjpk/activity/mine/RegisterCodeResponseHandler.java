/*
 * Reports by toast whether the request for a registration verification code succeeded. A failed
 * request or an unparseable reply shows the failure toast. A reply that parses but is not judged
 * done by ApiParser shows no toast.
 */
package com.callalio.xyjpk.activity.mine;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.callalio.xyjpk.activity.common.BaseActivity;
import com.callalio.xyjpk.api.ApiParser;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * 获取验证码结果
 */
class RegisterCodeResponseHandler extends AsyncHttpResponseHandler {

	final RegisterActivity activity;
	
	RegisterCodeResponseHandler(RegisterActivity ac) {
		this.activity = ac;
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
