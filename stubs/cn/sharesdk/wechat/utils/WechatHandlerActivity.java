// Stand-in for ShareSDK's WechatHandlerActivity, the screen WeChat calls back: it hands the
// WXMediaMessage in its launching intent (the Serializable extra EXTRA_MESSAGE) to the two
// callbacks and closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public abstract class WechatHandlerActivity extends Activity {
	/** The intent extra holding the WXMediaMessage. */
	public static final String EXTRA_MESSAGE = "cn.sharesdk.wechat.utils.WXMediaMessage";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXMediaMessage msg = (WXMediaMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
		onGetMessageFromWXReq(msg);
		onShowMessageFromWXReq(msg);
		finish();
	}

	/** WeChat asks the app for a message. */
	public abstract void onGetMessageFromWXReq(WXMediaMessage msg);

	/** WeChat hands the app a message to show. */
	public abstract void onShowMessageFromWXReq(WXMediaMessage msg);
}
