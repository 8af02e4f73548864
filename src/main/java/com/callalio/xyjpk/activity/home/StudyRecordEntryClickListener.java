/*
 * Opens StudyRecordActivity through the fragment's navigateTo helper when the entry view is
 * clicked, passing no bundle.
 */
package com.callalio.xyjpk.activity.home;

import android.view.View;

class StudyRecordEntryClickListener implements View.OnClickListener {

    private final TabHomeFragment fragment;

    StudyRecordEntryClickListener(TabHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.navigateTo(StudyRecordActivity.class);
    }

}
