/*
 * Shows or hides the fragment's edit bar when message code 1 arrives; every other code is ignored.
 */
package com.callalio.xyjpk.activity.mine;

import android.os.Handler;
import android.os.Message;

class FinishedFragmentHandler extends Handler {

    final FinishedFragment fragment;

    FinishedFragmentHandler(FinishedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // The choice follows the fragment's current editMode flag: off shows the bar and
                // on hides it.
                if (!fragment.editMode) {
                    fragment.showEditBar();
                } else {
                    fragment.hideEditBar();
                }
                break;
            default:
                break;
        }
    }
}
