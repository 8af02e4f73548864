/*
 * CommonAdapter for recommended videos: each HomeRecommendEntity's title goes into hr_video_title
 * and its preview image URL into hr_video_img. setDatas swaps in a new list and refreshes the
 * view.
 */
package com.callalio.xyjpk.adapter;

import android.content.Context;

import com.callalio.xyjpk.R;
import com.callalio.xyjpk.entity.HomeRecommendEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendAdapter extends CommonAdapter<HomeRecommendEntity> {

	public HomeRecommendAdapter(Context context, int layoutId) {
		this(context, null, layoutId);
	}

	public HomeRecommendAdapter(Context context,
			ArrayList<HomeRecommendEntity> mDatas, int layoutId) {
		super(context, mDatas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, HomeRecommendEntity entity) {
		holder.setText(R.id.hr_video_title, entity.getTitle()).setImage(
				R.id.hr_video_img, entity.getPreviewImageUrl());
	}

	/**
	 * Keeps the caller's list object rather than a copy, then notifies observers.
	 */
	public void setDatas(List<HomeRecommendEntity> mDatas) {
		this.mDatas = mDatas;
		this.notifyDataSetChanged();
	}

}
