/*
 * Dispatches messages for StudyRecordActivity: a message whose what is 2 makes the activity redraw
 * its records, and every other value is ignored.
 */
package com.callalio.xyjpk.activity.home;

import android.os.Handler;
import android.os.Message;

class StudyRecordHandler extends Handler {

    private final StudyRecordActivity activity;

    StudyRecordHandler(StudyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 2 is the message StudyRecordLoadTask sends once the records are loaded.
            case 2:
                activity.refreshView();
                break;
            default:
                break;
        }
    }

}
