package com.callalio.xyjpk.activity.home;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Only pull-down is handled; it pauses the banner while reloading.
 */
class TabHomeRefreshListener implements com.handmark.pulltorefresh.library.l<ScrollView> {

    private final TabHomeFragment fragment;

    TabHomeRefreshListener(TabHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase<ScrollView> refreshView) {
        fragment.pauseBanner();
        fragment.initRefresh();
        // After the first refresh, failures keep existing content and show a toast instead of the
        // error state.
        fragment.firstLoad = false;
    }

    @Override
    public void b(PullToRefreshBase<ScrollView> refreshView) {
        // nothing to do
    }

}
