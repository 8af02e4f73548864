/*
 * Opens SearchActivity through the fragment's navigateTo helper when the search entry view is
 * clicked, passing no bundle.
 */
package com.callalio.xyjpk.activity.home;

import android.view.View;

class SearchEntryClickListener implements View.OnClickListener {

    private final TabHomeFragment fragment;

    SearchEntryClickListener(TabHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.navigateTo(SearchActivity.class);
    }

}
