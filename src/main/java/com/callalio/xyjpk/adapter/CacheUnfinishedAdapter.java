/*
 * Adapter for videos still being cached. Each row shows the title, cached size, total size, an
 * icon and a progress bar. The progress is the cached size divided by the total size, with both
 * parsed from their formatted strings by toBytes.
 */
package com.callalio.xyjpk.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.callalio.xyjpk.MyApplication;
import com.callalio.xyjpk.R;
import com.callalio.xyjpk.entity.LocalCacheVideoEntity;

public class CacheUnfinishedAdapter extends
		ArrayListAdapter<LocalCacheVideoEntity> {

	public CacheUnfinishedAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CacheUnfinishedViewHolder holder = null;
		// Only new rows are inflated and get their views cached in a holder stored as the tag.
		if (convertView == null) {
			holder = new CacheUnfinishedViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.fragment_bottomcache_unfinished_item, null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.bc_uncache_title);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.bc_uncache_progress);
			holder.cacheSizeText = (TextView) convertView
					.findViewById(R.id.bc_uncache_cache_size);
			holder.sizeText = (TextView) convertView
					.findViewById(R.id.bc_uncache_size);
			holder.iconImage = (ImageView) convertView
					.findViewById(R.id.bc_uncache_icon);
			convertView.setTag(holder);

		} else {
			holder = (CacheUnfinishedViewHolder) convertView.getTag();
		}
		LocalCacheVideoEntity entity = mList.get(position);
		if (entity != null) {
			holder.cacheSizeText.setText(entity.getVideoCacheSize());
			holder.sizeText.setText(entity.getVideoSize());
			holder.titleText.setText(entity.getVideoTitle());
			// The size strings carry their unit ("512.00K" of "2.00M" is 25 percent).
			double cacheSize = toBytes(entity.getVideoCacheSize());
			if(entity.getVideoSize() != null){
				// The int cast truncates: 300.00K of 1.00M is 307200 / 1048576 * 100 = 29.29,
				// which is shown as 29. The primary and secondary progress both get this value.
				int progress = (int)(cacheSize/toBytes(entity.getVideoSize())*100);
				holder.progressBar.setProgress(progress);
				holder.progressBar.setSecondaryProgress(progress);
			}
			if(entity.getVideoIcon() != null){
				ImageLoader.getInstance().displayImage(entity.getVideoIcon(),
						holder.iconImage, MyApplication.imageOptions);
			}
		}
		return convertView;
	}

	/**
	 * A size as StringUtil.formatFileSize writes it ("512.00B", "1.50M", "0KB") in bytes.
	 */
	private static double toBytes(String size) {
		// The first letter of the unit picks the power of 1024 by its index in BKMG. For example,
		// 1.50M is 1.5 * 1024^2 = 1572864 bytes, and 0KB is 0 * 1024 = 0. size must end with such
		// a letter.
		String unit = size.replaceAll("[0-9.]", "");
		return Double.parseDouble(size.replaceAll("[^0-9.]", ""))
				* Math.pow(1024, "BKMG".indexOf(unit.charAt(0)));
	}

}
