package com.callalio.xyjpk.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of a finished cache row, kept in the row's tag by CacheListAdapter.
 */
class CacheListViewHolder {

	/**
	 * The owning adapter; the view fields stay null until set, so a holder must be filled before
	 * binding.
	 */
	final CacheListAdapter adapter;
	CheckBox checkBox;
	TextView titleText;
	TextView lengthText;
	TextView cacheSizeText;
	ImageView iconImage;
	RelativeLayout checkBoxLayout;
	LinearLayout itemLayout;

	CacheListViewHolder(CacheListAdapter adapter) {
		this.adapter = adapter;
	}
}
