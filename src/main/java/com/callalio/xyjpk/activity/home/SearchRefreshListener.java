/*
 * Drives paging for SearchActivity's pull-to-refresh grid: pulling down restarts the search at
 * page 1 with cleared results, pulling up requests the next page for the same keyword.
 */
package com.callalio.xyjpk.activity.home;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

    private final SearchActivity activity;

    SearchRefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Both gestures set refreshing false, so SearchResponseHandler leaves the loading animator
        // alone and appends the new page.
        activity.refreshing = false;
        activity.page = 1;
        // Clearing offset lets the response handler's end-of-data check start again from the new
        // total.
        activity.offset = 0;
        activity.entities.clear();
        activity.search(activity.keyword);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.page++;
        activity.refreshing = false;
        activity.search(activity.keyword);
    }

}
