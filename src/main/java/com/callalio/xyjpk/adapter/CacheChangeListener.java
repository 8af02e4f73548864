/*
 * Callback that receives the adapter position of a cached-video row when its item layout is
 * tapped.
 */
package com.callalio.xyjpk.adapter;

public interface CacheChangeListener {
	void onItemChanged(int position);
}
