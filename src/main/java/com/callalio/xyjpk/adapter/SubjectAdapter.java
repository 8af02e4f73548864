/*
 * Subject list adapter: each SubjectEntity's name goes into sj_name, and that view gets a
 * SubjectClickListener built from this adapter and the entity.
 */
package com.callalio.xyjpk.adapter;

import android.content.Context;

import com.callalio.xyjpk.R;
import com.callalio.xyjpk.entity.SubjectEntity;

import java.util.ArrayList;
import java.util.List;

public class SubjectAdapter extends CommonAdapter<SubjectEntity> {

	private boolean isScroll;

	/**
	 * Package-private, so SubjectClickListener, which lives in this package, can read it; it is
	 * set through setmListener.
	 */
	SubjectAdapterListener mListener;

	public SubjectAdapter(Context context, int layoutId) {
		this(context, null, layoutId);
	}

	public SubjectAdapter(Context context, ArrayList<SubjectEntity> mDatas,
			int layoutId) {
		super(context, mDatas, layoutId);
	}

	

	public void setIsScroll(boolean isScroll) {
		this.isScroll = isScroll;
	}

	public void setmListener(SubjectAdapterListener mListener) {
		this.mListener = mListener;
	}

	@Override
	public void convert(ViewHolder holder, SubjectEntity entity) {
		// The listener is set again on every bind, so a recycled view reports the entity it
		// currently shows.
		holder.getView(R.id.sj_name).setOnClickListener(
				new SubjectClickListener(this, entity));
		holder.setText(R.id.sj_name, entity.getSubjectName());

	}

	public void setDatas(List<SubjectEntity> mDatas) {
		this.mDatas = mDatas;
		this.notifyDataSetChanged();
	}

}
