// Stand-in for ShareSDK's entry class: keeps the context it was started with and hands out
// platforms by name. Nothing is sent anywhere.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	private static Context appContext;

	/** Starts the SDK with the application's context. */
	public static void initSDK(Context context) {
		appContext = context.getApplicationContext();
	}

	/** The platform with this name (Wechat, WechatMoments, QZone, QQ, SinaWeibo...). */
	public static Platform getPlatform(Context context, String name) {
		return new Platform(context, name);
	}
}
