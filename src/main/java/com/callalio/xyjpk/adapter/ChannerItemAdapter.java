/*
 * CommonAdapter for channel tiles: each ChannerEntity's channel title goes into channer_name and
 * its image URL into channer_bg. setDatas swaps in a new list and refreshes the view.
 */
package com.callalio.xyjpk.adapter;

import android.content.Context;

import com.callalio.xyjpk.R;
import com.callalio.xyjpk.entity.ChannerEntity;

import java.util.ArrayList;
import java.util.List;

public class ChannerItemAdapter extends CommonAdapter<ChannerEntity> {

	public ChannerItemAdapter(Context context, int layoutId) {
		this(context, null, layoutId);
	}

	public ChannerItemAdapter(Context context,
			ArrayList<ChannerEntity> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, ChannerEntity entity) {
		holder.setText(R.id.channer_name, entity.getChannelTitle()).setImage(
				R.id.channer_bg, entity.getChannelImageUrl());
	}

	/**
	 * Keeps the caller's list object rather than a copy, then notifies observers.
	 */
	public void setDatas(List<ChannerEntity> mDatas) {
		this.mDatas = mDatas;
		this.notifyDataSetChanged();
	}

	

}
