/*
 * Closes the StudyRecordActivity it holds through finish whenever the attached view is clicked,
 * changing nothing else.
 */
package com.callalio.xyjpk.activity.home;

import android.view.View;

class StudyRecordBackListener implements View.OnClickListener {

    private final StudyRecordActivity activity;

    StudyRecordBackListener(StudyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
