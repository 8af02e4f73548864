/*
 * Forwards a click to StudyRecordActivity.showConfirmDialog; the listener itself changes no
 * records or other state.
 */
package com.callalio.xyjpk.activity.home;

import android.view.View;

class StudyRecordClearListener implements View.OnClickListener {

    private final StudyRecordActivity activity;

    StudyRecordClearListener(StudyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showConfirmDialog();
    }

}
