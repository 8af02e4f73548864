// Stand-in for ShareSDK's Platform: a share target. A share with a title and a url completes,
// one without fails; the answer is posted to the main thread, as the real SDK answers later.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public class Platform {
	public static final int SHARE_TEXT = 1;
	public static final int SHARE_WEBPAGE = 4;
	/** The action code the listener receives for a share. */
	public static final int ACTION_SHARE = 9;

	private final Context context;
	private final String name;
	private PlatformActionListener listener;

	Platform(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(final ShareParams params) {
		new Handler(context.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (params != null && !TextUtils.isEmpty(params.title)
						&& !TextUtils.isEmpty(params.url)) {
					HashMap<String, Object> result = new HashMap<String, Object>();
					result.put("title", params.title);
					result.put("url", params.url);
					listener.onComplete(Platform.this, ACTION_SHARE, result);
				} else {
					listener.onError(Platform.this, ACTION_SHARE,
							new IllegalArgumentException("share needs a title and a url"));
				}
			}
		});
	}

	/** What to share. */
	public static class ShareParams {
		private int shareType;
		private String title;
		private String titleUrl;
		private String text;
		private String imageUrl;
		private String site;
		private String siteUrl;
		private String url;

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setSite(String site) {
			this.site = site;
		}

		public void setSiteUrl(String siteUrl) {
			this.siteUrl = siteUrl;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
