// Stand-in for the WeChat SDK's WXAppExtendObject: an app message's extra info.
package cn.sharesdk.wechat.utils;

import java.io.Serializable;

public class WXAppExtendObject implements Serializable {
	public String extInfo;
}
