/*
 * Receives a status and a response from the update check started by TabSettingFragment and turns
 * them into UI. Status 0 passes the response, together with the activity, to c.a. Statuses 1 to 3
 * each show a short toast, and any other value shows nothing. In every case the fragment's loading
 * indicator is then hidden.
 */
package com.callalio.xyjpk.activity.other;

import android.widget.Toast;

import com.umeng.update.UpdateResponse;
import com.umeng.update.l;

class UpdateResultListener implements l {
    final TabSettingFragment fragment;

    UpdateResultListener(TabSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int updateStatus, UpdateResponse updateInfo) {
        // All UI work is skipped when the fragment has no activity, because the toasts and the c.a
        // call take the activity as their context.
        if (fragment.getActivity() != null) {
            switch (updateStatus) {
                case 0: // has update
                    com.umeng.update.c.a(fragment.getActivity(), updateInfo);
                    break;
                case 1: // has no update
                    Toast.makeText(fragment.getActivity(), "已是最新版本",
                            Toast.LENGTH_SHORT).show();
                    break;
                case 2: // none wifi
                    Toast.makeText(fragment.getActivity(), "没有wifi连接， 只在wifi下更新",
                            Toast.LENGTH_SHORT).show();
                    break;
                case 3: // no network
                    Toast.makeText(fragment.getActivity(), "没有可用网络，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            fragment.hideLoading();
        }
    }
}
