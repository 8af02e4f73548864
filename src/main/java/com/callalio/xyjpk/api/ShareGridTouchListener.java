/*
 * Filters touches on the share grid; returning false for everything but ACTION_MOVE lets taps
 * still reach the item click listener.
 */
package com.callalio.xyjpk.api;

import android.view.MotionEvent;
import android.view.View;

class ShareGridTouchListener implements View.OnTouchListener {
    final ShareDialog shareDialog;

    ShareGridTouchListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    // consumes move events so the grid does not scroll
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_MOVE == event.getAction()) {
            return true;
        }

        return false;
    }
}
