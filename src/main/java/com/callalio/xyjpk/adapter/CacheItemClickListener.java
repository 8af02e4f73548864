/*
 * Click handler bound to one row. It reports the position captured when the row was bound to the
 * adapter's changeListener, which must be set before any tap.
 */
package com.callalio.xyjpk.adapter;

import android.view.View;

class CacheItemClickListener implements View.OnClickListener {

	final CacheListAdapter adapter;
	final int position;

	CacheItemClickListener(CacheListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 通知监听器该项被点击
		adapter.changeListener.onItemChanged(this.position);
	}
}
