/*
 * Receives ShareSDK's outcome for a share and reports it to the dialog. Each callback records a
 * code in the dialog's shareResult (0 error, 1 complete, 2 cancel) and sends it as the what of a
 * message to the dialog's resultHandler, so the dismiss and toast run on that handler's looper
 * thread whichever thread invokes the callback.
 */
package com.callalio.xyjpk.api;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class SharePlatformListener implements PlatformActionListener {
    final ShareDialog shareDialog;

    SharePlatformListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        this.shareDialog.shareResult = 2;
        Message msg = this.shareDialog.resultHandler.obtainMessage(this.shareDialog.shareResult);
        this.shareDialog.resultHandler.sendMessage(msg);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        this.shareDialog.shareResult = 1;
        Message msg = this.shareDialog.resultHandler.obtainMessage(this.shareDialog.shareResult);
        this.shareDialog.resultHandler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        this.shareDialog.shareResult = 0;
        Message msg = this.shareDialog.resultHandler.obtainMessage(this.shareDialog.shareResult);
        this.shareDialog.resultHandler.sendMessage(msg);
    }
}
