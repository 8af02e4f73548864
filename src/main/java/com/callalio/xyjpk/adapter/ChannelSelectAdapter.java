/*
 * CommonAdapter for channel choices: each HomeRecommendEntity's title goes into cs_name and its
 * preview image URL into cs_map. setDatas swaps in a new list and refreshes the view.
 */
package com.callalio.xyjpk.adapter;

import android.content.Context;

import com.callalio.xyjpk.R;
import com.callalio.xyjpk.entity.HomeRecommendEntity;

import java.util.ArrayList;
import java.util.List;

public class ChannelSelectAdapter extends CommonAdapter<HomeRecommendEntity> {

	public ChannelSelectAdapter(Context context, int layoutId) {
		// Passes a null data list to the superclass until setDatas supplies one.
		this(context, null, layoutId);
	}

	public ChannelSelectAdapter(Context context,
			ArrayList<HomeRecommendEntity> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, HomeRecommendEntity entity) {
		holder.setText(R.id.cs_name, entity.getTitle()).setImage(
				R.id.cs_map, entity.getPreviewImageUrl());
	}

	public void setDatas(List<HomeRecommendEntity> mDatas) {
		this.mDatas = mDatas;
		this.notifyDataSetChanged();
	}

	

}
