/*
 * Activity that receives WeChat requests through ShareSDK's WechatHandlerActivity. A request to
 * get a message relaunches this app through its own launch intent. A request to show a message
 * toasts the extInfo of an app-extend payload.
 */
package com.callalio.xyjpk.activity.other;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

	/**
	 * 处理微信发出的向第三方应用请求app message 在微信客户端中的点击操作是触发本接口， 在此接口内会携带够返回第三方的数据信息
	 */
	@Override
	public void onGetMessageFromWXReq(final WXMediaMessage msg) {
		Intent iLaunchMyself = getPackageManager()
				.getLaunchIntentForPackage(getPackageName());

		startActivity(iLaunchMyself);
	}

	/**
	 * 微信发送请求到第三方应用时，会回调到该方法
	 */
	@Override
	public void onShowMessageFromWXReq(final WXMediaMessage msg) {
		// A null message, a null media object or any other media type is ignored.
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}
}
