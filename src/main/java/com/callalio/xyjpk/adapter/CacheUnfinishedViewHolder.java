package com.callalio.xyjpk.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views of an unfinished cache row, kept in the row's tag by CacheUnfinishedAdapter.
 */
class CacheUnfinishedViewHolder {

	/**
	 * The owning adapter. The view fields start null and must be set before the row is bound.
	 */
	final CacheUnfinishedAdapter adapter;
	TextView titleText;
	ProgressBar progressBar;
	TextView cacheSizeText;
	TextView sizeText;
	ImageView iconImage;

	CacheUnfinishedViewHolder(CacheUnfinishedAdapter adapter) {
		this.adapter = adapter;
	}
}
