/*
 * Loads study records from CacheDatabase into the activity on whatever thread runs it, then sends
 * message 2 to the activity's handler.
 */
package com.callalio.xyjpk.activity.home;

import com.callalio.xyjpk.database.CacheDatabase;

class StudyRecordLoadTask implements Runnable {

    private final StudyRecordActivity activity;

    StudyRecordLoadTask(StudyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.records = CacheDatabase.getInstance(activity).getRecords();
        // The message is sent only after records is assigned, so refreshView reads the new list.
        activity.handler.sendEmptyMessage(2);
    }

}
