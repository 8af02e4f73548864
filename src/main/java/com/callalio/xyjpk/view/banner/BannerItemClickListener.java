package com.callalio.xyjpk.view.banner;

import android.view.View;

/**
 * Told which banner page was tapped.
 */
public interface BannerItemClickListener {
	/**
	 * position is the index in the URL list given to setupLayoutByImageUrl. view is the tapped
	 * image.
	 */
	void onBannerItemClick(View view, int position);
}
