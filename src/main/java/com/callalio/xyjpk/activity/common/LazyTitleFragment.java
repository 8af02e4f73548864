package com.callalio.xyjpk.activity.common;

/**
 * Title fragment that loads data each time it becomes visible to the user.
 */
public abstract class LazyTitleFragment extends TitleFragment {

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

        // The branch follows getUserVisibleHint(), not the argument. Every visible change runs
        // loadData and so loads again, so loads can repeat.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            loadData();
        } else {
            visibleToUser = false;
            onInvisible();

        }
    }

}
