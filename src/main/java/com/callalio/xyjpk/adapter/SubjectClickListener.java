package com.callalio.xyjpk.adapter;

import android.view.View;

import com.callalio.xyjpk.entity.SubjectEntity;

/**
 * Reports a subject name click with the entity bound to that row.
 */
class SubjectClickListener implements View.OnClickListener {

	final SubjectAdapter adapter;
	final SubjectEntity entity;

	SubjectClickListener(SubjectAdapter adapter, SubjectEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// mListener must be set on the adapter first, as setmListener does, or this click throws
		// NullPointerException.
		adapter.mListener.onSubjectClick(entity);
	}
}
