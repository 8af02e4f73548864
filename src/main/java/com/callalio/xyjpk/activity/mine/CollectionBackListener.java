/*
 * Closes the collection screen when its back view is clicked, by finishing the activity passed in.
 */
package com.callalio.xyjpk.activity.mine;

import android.view.View;

/**
 * Description：返回事件
 */
class CollectionBackListener implements View.OnClickListener {

    final CollectionActivity activity;

    CollectionBackListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
