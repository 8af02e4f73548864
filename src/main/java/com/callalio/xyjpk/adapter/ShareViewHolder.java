package com.callalio.xyjpk.adapter;

import android.widget.ImageView;

/**
 * The icon of a share grid cell, kept in the cell's tag by ShareAdapter.
 */
class ShareViewHolder {

	/**
	 * The owning adapter; iconView is null until the adapter sets it.
	 */
	final ShareAdapter adapter;
	ImageView iconView;

	ShareViewHolder(ShareAdapter adapter) {
		this.adapter = adapter;
	}
}
