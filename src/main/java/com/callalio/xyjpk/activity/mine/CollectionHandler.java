/*
 * Turns message code 6, which CollectionDataLoader sends after filling the entity list, into a
 * refresh of the collection screen on the Looper thread this handler belongs to; other codes are
 * ignored.
 */
package com.callalio.xyjpk.activity.mine;

import android.os.Handler;
import android.os.Message;

class CollectionHandler extends Handler {

    final CollectionActivity activity;

    CollectionHandler(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 6:
                activity.refreshView();
                break;
            default:
                break;
        }
    }
}
