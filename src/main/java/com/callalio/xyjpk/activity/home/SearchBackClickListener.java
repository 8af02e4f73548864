/*
 * Closes the SearchActivity it holds through Activity.finish whenever the attached view is
 * clicked.
 */
package com.callalio.xyjpk.activity.home;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {

    private final SearchActivity activity;

    SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
