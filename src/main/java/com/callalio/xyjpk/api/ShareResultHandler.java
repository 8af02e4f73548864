/*
 * Turns a share result code into feedback: dismisses the dialog when it has a context, then shows
 * a long toast for codes 0, 1 or 2; any other code shows no toast.
 */
package com.callalio.xyjpk.api;

import android.os.Handler;
import android.os.Message;

class ShareResultHandler extends Handler {
    final ShareDialog shareDialog;

    ShareResultHandler(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.shareDialog.context != null) this.shareDialog.dismiss();
        switch (msg.what) {
            case 0:
                this.shareDialog.showToast("分享失败");
                break;
            case 1:
                this.shareDialog.showToast("分享完成");
                break;
            case 2:
                this.shareDialog.showToast("分享取消");
                break;
        }
    }
}
