package com.callalio.xyjpk.adapter;

import com.callalio.xyjpk.entity.SubjectEntity;

/**
 * Told which subject was tapped in a SubjectAdapter.
 */
public interface SubjectAdapterListener {
	/**
	 * Called from a row click with the entity bound to that row.
	 */
	void onSubjectClick(SubjectEntity entity);
}
