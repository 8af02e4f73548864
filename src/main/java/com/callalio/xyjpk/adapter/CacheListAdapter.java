/*
 * Adapter for the list of cached videos. Each row shows the title, cache size, length and an icon
 * loaded through ImageLoader. It also has a checkbox whose visibility follows the entity's
 * isHidden flag and whose tick follows isChecked. Taps on a row's item layout go to the
 * CacheChangeListener set through setChangeListener.
 */
package com.callalio.xyjpk.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.callalio.xyjpk.MyApplication;
import com.callalio.xyjpk.R;
import com.callalio.xyjpk.entity.LocalCacheVideoEntity;

public class CacheListAdapter extends ArrayListAdapter<LocalCacheVideoEntity> {

	/**
	 * Package-private so CacheItemClickListener can read it; it stays null until setChangeListener
	 * is called.
	 */
	CacheChangeListener changeListener;

	public CacheListAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CacheListViewHolder holder = null;
		// A new row is inflated and its views are cached in a holder stored as the view's tag; a
		// recycled row reuses that holder.
		if (convertView == null) {
			holder = new CacheListViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.fragment_bottomcache_cached_item, null);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.bc_cached_checkbox);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.bc_cached_title);
			holder.lengthText = (TextView) convertView
					.findViewById(R.id.bc_cached_video_length);
			holder.cacheSizeText = (TextView) convertView
					.findViewById(R.id.bc_cached_size);
			holder.iconImage = (ImageView) convertView
					.findViewById(R.id.bc_cached_video_icon);
			holder.checkBoxLayout = (RelativeLayout) convertView
					.findViewById(R.id.bc_cached_checkbox_layout);
			holder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.bc_cached_item_layout);
			convertView.setTag(holder);
		} else {
			holder = (CacheListViewHolder) convertView.getTag();
		}
		LocalCacheVideoEntity entity = mList.get(position);
		if (entity != null) {
			holder.titleText.setText(entity.getVideoTitle());
			holder.cacheSizeText.setText(entity.getVideoCacheSize());
			holder.lengthText.setText(entity.getVideoLength());
			ImageLoader.getInstance().displayImage(entity.getVideoIcon(),
					holder.iconImage, MyApplication.imageOptions);
		}
		// 设置编辑状态时是否可选
		if (entity.getIsHidden()) {
			// When getIsHidden() is true, the checkbox and its layout are shown; when it is false,
			// both are removed from the layout.
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBoxLayout.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
			holder.checkBoxLayout.setVisibility(View.GONE);
		}
		// 设置checkbox是否被选中
		if (entity.getIsChecked()) {
			// Both branches set the tick explicitly, so a recycled row never keeps another
			// entity's checked state.
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		// A new listener is created on every bind, so a recycled row reports its current position.
		holder.itemLayout.setOnClickListener(new CacheItemClickListener(this,
				position));
		return convertView;
	}

	public void setChangeListener(CacheChangeListener changeListener) {
		this.changeListener = changeListener;
	}

}
