package com.callalio.xyjpk.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.callalio.xyjpk.MyApplication;

/**
 * Row holder for CommonAdapter: caches the row's views by id. The setters return the holder so
 * calls can be chained.
 */
public class ViewHolder {

	/**
	 * Views found so far, by id, so findViewById runs once per id per row.
	 */
	private final SparseArray<View> mViews = new SparseArray<View>();
	private final View mConvertView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		// Not attached to parent; parent only supplies the row's layout params.
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		mConvertView.setTag(this);
	}

	/**
	 * Inflates a new row when convertView is null, otherwise returns the holder kept in its tag.
	 */
	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId);
		}
		// A recycled row must come from this class; any other tag throws ClassCastException.
		return (ViewHolder) convertView.getTag();
	}

	public View getConvertView() {
		return mConvertView;
	}

	public View getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			// A missing id is stored as null and searched for again next time.
			mViews.put(viewId, view);
		}
		return view;
	}

	public ViewHolder setText(int viewId, String text) {
		((TextView) getView(viewId)).setText(text);
		return this;
	}

	/**
	 * Loads the image at url into the ImageView with the application's display options.
	 */
	public ViewHolder setImage(int viewId, String url) {
		ImageLoader.getInstance().displayImage(url, (ImageView) getView(viewId),
				MyApplication.imageOptions);
		return this;
	}

}
