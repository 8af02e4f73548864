/*
 * Reloads the home tab when its scroll view is pulled down; pulling up does nothing.
 */
package com.callalio.xyjpk.activity.home;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TabHomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    private final TabHomeFragment fragment;

    TabHomeRefreshListener(TabHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // The banner is paused while reloading; TabHomeResponseHandler resumes it when a later
        // load fails.
        fragment.pauseBanner();
        fragment.loadData();
        // With firstLoad cleared, TabHomeResponseHandler handles failures as refresh failures,
        // showing a toast instead of going straight to state 3.
        fragment.firstLoad = false;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // nothing to do
    }

}
