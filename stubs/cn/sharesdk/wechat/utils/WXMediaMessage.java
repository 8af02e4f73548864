// Stand-in for the WeChat SDK's WXMediaMessage, as ShareSDK's WechatHandlerActivity passes it on:
// a message whose content is its media object.
package cn.sharesdk.wechat.utils;

import java.io.Serializable;

public class WXMediaMessage implements Serializable {
	/** The content, e.g. a WXAppExtendObject. */
	public Serializable mediaObject;
}
