package com.callalio.xyjpk.activity.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xyjpk.R;

/**
 * Fragment version of the navigation, toast and loading helpers. The host activity from
 * getActivity() supplies the context.
 */
public abstract class BaseFragment extends Fragment {

    public String className = getClass().getName();

    private Dialog loadingDialog;

    public void navigateTo(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    public void navigateTo(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public final void showLoading(String msg) {

        // Precondition: the fragment must be attached, because the host activity is used without a
        // null check.
        Activity activity = getActivity();

        if (activity.getWindow() == null || activity.isFinishing()) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new Dialog(activity, R.style.Theme_Custom_Dialog);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
            TextView tv = (TextView) dialogView.findViewById(R.id.tv_loading_text);
            ImageView imgView = (ImageView) dialogView.findViewById(R.id.img_loading);
            AnimationDrawable drawable = (AnimationDrawable) imgView.getDrawable();
            drawable.start();
            tv.setText(msg);
            // Unlike BaseActivity, the user may cancel this dialog. loadingDialog then stays set,
            // and the next call shows it again with the new message.
            loadingDialog.setCancelable(true);
            loadingDialog.setContentView(dialogView);
        }
        ((TextView) loadingDialog.findViewById(R.id.tv_loading_text)).setText(msg);
        loadingDialog.show();
    }

    public final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showToast(String text) {
        // Shows nothing for null or empty text, or when getActivity() is null.
        if (getActivity() != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
