/*
 * Builds the "mine" tab. Its layout is inflated once the activity exists, and five rows share one
 * click handler that opens login, collections, study records or password change, or asks to exit.
 * A static getInstance hands out one shared fragment until it is destroyed. Each onResume reloads
 * the user and posts refreshWhat to its handler. Confirming exit clears the cache database and
 * finishes the host activity.
 */
package com.callalio.xyjpk.activity.other;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalio.xyjpk.MyApplication;
import com.callalio.xyjpk.R;
import com.callalio.xyjpk.activity.common.NavFragment;
import com.callalio.xyjpk.activity.home.ConfirmCallback;
import com.callalio.xyjpk.activity.home.ConfirmFragment;
import com.callalio.xyjpk.activity.home.StudyRecordActivity;
import com.callalio.xyjpk.activity.mine.CollectionActivity;
import com.callalio.xyjpk.activity.mine.LoginActivity;
import com.callalio.xyjpk.activity.mine.UpdatePasswordActivity;
import com.callalio.xyjpk.api.LogUtils;
import com.callalio.xyjpk.database.CacheDatabase;
import com.callalio.xyjpk.entity.User;
import com.callalio.xyjpk.api.LoginUtils;

/**
 * 我的Fragment
 */
public class TabMineFragment extends NavFragment implements View.OnClickListener, ConfirmCallback {
    /**
     * A single shared instance is returned by getInstance until it is destroyed with its
     * MainActivity.
     */
    private static TabMineFragment instance;
    /**
     * Each new inflation in initViews replaces these views.
     */
    private RelativeLayout loginLayout, studyRecordLayout;
    private RelativeLayout collectionLayout;
    /**
     * Package-private, unlike the other layouts, so other classes in this package can reach them.
     */
    RelativeLayout updatePasswordLayout, logoutLayout;
    TextView nameText;
    ImageView avatarView;
    Handler handler = new TabMineHandler(this);
    /**
     * Message code posted to the handler in onResume. It is static and not final, so it is shared
     * by all instances and can be reassigned.
     */
    public static int refreshWhat = 1000;
    /**
     * Set from MyApplication in each onResume; null before the first resume.
     */
    User user;

    /**
     * The latest dialog found or made by showExitConfirm; onCancel and onConfirm act on this
     * reference.
     */
    private ConfirmFragment confirmFragment;

    /**
     * Must run after the tab_mine layout is inflated. Every row routes its clicks to this
     * fragment's onClick, which dispatches by view id.
     */
    private void initViews(View view) {
        loginLayout = (RelativeLayout) view.findViewById(R.id.login_layout);
        collectionLayout = (RelativeLayout) view.findViewById(R.id.collection_layout);
        studyRecordLayout = (RelativeLayout) view.findViewById(R.id.study_layout);
        updatePasswordLayout = (RelativeLayout) view.findViewById(R.id.webview_download_title_linear);
        logoutLayout = (RelativeLayout) view.findViewById(R.id.webview_download_linear);

        nameText = (TextView) view.findViewById(R.id.item_mine_login_name_txt);
        avatarView = (ImageView) view.findViewById(R.id.item_mine_login_icon);

        loginLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        studyRecordLayout.setOnClickListener(this);
        updatePasswordLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
    }

    /**
     * The fragment is created lazily on first call, and every later call returns the same object
     * until it is destroyed.
     */
    public static TabMineFragment getInstance() {
        if (instance == null) {
            instance = new TabMineFragment();
            LogUtils.log("TabMineFragment", "TabMineFragment new instance()");
        }
        return instance;
    }

    /**
     * 弹出退出确认框
     */
    public void showExitConfirm() {
        // A dialog already registered under this tag is reused rather than created again; a reused
        // one keeps its earlier callback and only gets new text and type 2.
        confirmFragment = (ConfirmFragment) getFragmentManager().findFragmentByTag("confirmfragment");
        if (confirmFragment == null) {
            // Type 2 is passed back to onConfirm, which does not read it.
            confirmFragment = ConfirmFragment.newInstance("确定退出学易精品课吗?", "确定", "取消", 2);
            confirmFragment.setCallback(this);
        } else {
            confirmFragment.setContent("确定退出学易精品课吗?");
            confirmFragment.setType(2);
        }
        confirmFragment.show(getFragmentManager(), "confirmfragment");
    }

    /**
     * 取消退出
     */
    @Override
    public void onCancel() {
        // The dialog is closed only if it exists and is showing.
        if (confirmFragment != null && confirmFragment.isShowing()) {
            confirmFragment.dismiss();
        }
    }

    /**
     * 确定退出
     */
    @Override
    public void onConfirm(int type) {
        // A confirm that arrives when the dialog is gone or hidden does nothing, so the database
        // is cleared and the activity finished only from a visible dialog.
        if (confirmFragment != null && confirmFragment.isShowing()) {
            confirmFragment.dismiss();
            //清空数据库
            CacheDatabase db = CacheDatabase.getInstance(getActivity());
            db.clear();
            //同时退出客户端
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The finished MainActivity's tab and views are not kept for the next one.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // With a null parent, the root element's layout_ attributes produce no LayoutParams. The
        // view is handed to setContent and then wired by initViews.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_mine, null);
        this.setContent(view);
        initViews(view);
        // The title text is empty, and both title-bar listeners are given this fragment.
        this.setTitleBar("",
                new StudyRecordClickListener(this),
                new SearchClickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_layout:
                // When logged in, the row is only made non-clickable. Otherwise the logged-out
                // look is reset before LoginActivity opens: the password and logout rows are
                // hidden, the prompt text is set and the avatar is shown.
                if (LoginUtils.isLoggedIn(MyApplication.getLoginUser())) {
                    loginLayout.setClickable(false);
                } else {
                    updatePasswordLayout.setVisibility(View.GONE);
                    logoutLayout.setVisibility(View.GONE);
                    nameText.setText("登陆/注册");
                    avatarView.setVisibility(View.VISIBLE);
                    loginLayout.setClickable(true);
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.collection_layout:
                navigateTo(CollectionActivity.class);
                break;
            case R.id.study_layout: //学习记录
                navigateTo(StudyRecordActivity.class);
                break;
            // R.id.webview_download_title_linear is the row bound to updatePasswordLayout in
            // initViews, and R.id.webview_download_linear is logoutLayout.
            case R.id.webview_download_title_linear: //修改密码
                navigateTo(UpdatePasswordActivity.class);
                break;
            case R.id.webview_download_linear:  //退出登陆
                showExitConfirm();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The current user is read again each time onResume runs, and the handler then refreshes
        // the display. This picks up a login or logout made on another screen.
        user = MyApplication.getLoginUser();
        handler.sendEmptyMessage(refreshWhat);//发送消息,刷新数据
    }

}
