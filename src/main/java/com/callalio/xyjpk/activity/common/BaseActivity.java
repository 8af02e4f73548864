/*
 * Base for plain activities: onCreate stores the newest created instance in a static field, resets
 * ready and caches the application context. The static showToast and getCurrentActivity both read
 * that static field. Subclasses also get intent helpers and one reusable loading dialog, which
 * showLoading builds and hideLoading drops. Each pause and resume passes the class name and the
 * instance to b, in mirrored order.
 */
package com.callalio.xyjpk.activity.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.a.b;
import com.callalio.xyjpk.R;

public abstract class BaseActivity extends Activity {

    /**
     * Full runtime class name of the concrete subclass, passed to b on every resume and pause.
     */
    public String className = getClass().getName();

    /**
     * 实例声明
     */
    private static BaseActivity currentActivity;

    /**
     * 信息声明
     */
    public Context appContext;

    protected boolean ready;

    /**
     * 控件声明
     */
    private Dialog loadingDialog;

    /**
     * 默认getter
     */

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void showToast(String text) {
        // Uses whichever instance onCreate stored last, which need not be the caller.
        Toast.makeText(currentActivity, text, Toast.LENGTH_SHORT).show();
    }

    public void navigateTo(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public void navigateTo(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public final void showLoading(String msg) {
        // Returns without a dialog when the window is gone or the activity is finishing, so no
        // dialog is attached to a window that is going away.
        if (getWindow() == null || isFinishing()) {
            return;
        }

        // The message is applied only when a new dialog is built, so a repeat call while one
        // exists shows it again with the old text. Because hideLoading clears the field, the next
        // call after a hide builds a fresh dialog with the new message.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.Theme_Custom_Dialog);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
            TextView tv = (TextView) dialogView.findViewById(R.id.tv_loading_text);
            ImageView imgView = (ImageView) dialogView.findViewById(R.id.img_loading);
            AnimationDrawable drawable = (AnimationDrawable) imgView.getDrawable();
            drawable.start();
            tv.setText(msg);
            // Not cancelable, so only hideLoading removes it.
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(dialogView);
        }
        loadingDialog.show();
    }

    public final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Clearing the reference makes the next showLoading inflate a new dialog.
            loadingDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentActivity = this;

        ready = false;

        appContext = getApplicationContext();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Reverse of onResume: the class name goes first and the instance second.
        b.b(className);
        b.a(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        b.a(className);
        b.b(this);
    }

}
