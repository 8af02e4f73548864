package com.callalio.xyjpk.activity.common;

/**
 * Loads data each time the fragment becomes visible to the user.
 */
public abstract class LazyBaseFragment extends BaseFragment {

    protected abstract void onLazyLoad();

    protected void onInvisible() {
    }

    protected boolean visibleToUser;


    protected void loadData() {
        onLazyLoad();
    }

    // 对用户可见时加载数据，否则回调 onInvisible
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The branch follows getUserVisibleHint(), not the isVisibleToUser argument. Each visible
        // change calls loadData again, so loads can repeat.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            loadData();
        } else {
            visibleToUser = false;
            onInvisible();

        }
    }

}
