/*
 * Reads the saved collection records from the cache database into the activity's entities field,
 * then sends code 6 to its handler, which refreshes the screen with that list.
 */
package com.callalio.xyjpk.activity.mine;

import com.callalio.xyjpk.activity.common.BaseActivity;
import com.callalio.xyjpk.database.CacheDatabase;

class CollectionDataLoader implements Runnable {

    final CollectionActivity activity;

    CollectionDataLoader(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //得到数据库中的收藏记录
        activity.entities = CacheDatabase.getInstance(
                BaseActivity.getCurrentActivity()).getCollections();
        activity.handler.sendEmptyMessage(6);
    }
}
