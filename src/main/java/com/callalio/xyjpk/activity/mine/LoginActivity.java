/*
 * Login screen that reads a username and password from two text fields, checks that both are
 * non-empty and sends them to the login API with a LoginResponseHandler for the result. Every text
 * change in either field re-reads both fields into the username and password members. The login
 * request sends those members, not a fresh read of the fields. Two text links open the
 * password-recovery and registration screens, and the title bar's back icon is wired to
 * LoginCancelListener.
 */
package com.callalio.xyjpk.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.callalio.xyjpk.R;
import com.callalio.xyjpk.activity.common.TitleActivity;
import com.callalio.xyjpk.api.HomeDataApi;
import com.callalio.xyjpk.exception.NetWorkException;

/**
 * 登录
 *
 */
public class LoginActivity extends TitleActivity implements View.OnClickListener,
                TextWatcher {

        private TextView retrievePasswordView;
        private TextView registerView;
        private EditText usernameEdit;
        private EditText passwordEdit;
        private Button loginButton;
        /**
         * Trimmed copies of the two fields, refreshed by readInputs on each text change; null
         * until the first change.
         */
        private String username;
        private String password;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setTitleBar("登陆", R.drawable.public_back,
                                new LoginCancelListener(LoginActivity.this), 0, null);
                // Inflated without a parent, so the root layout parameters from the layout file
                // are not applied.
                View view = LayoutInflater.from(getCurrentActivity()).inflate(
                                R.layout.activity_login, null);
                initView(view);
                setContent(view);
        }

        /**
         * 获取 VIEW
         */
        public void initView(View view) {
                retrievePasswordView = (TextView)view.findViewById(R.id.retrieve_password_txt);
                registerView = (TextView)view.findViewById(R.id.register_txt);
                usernameEdit = (EditText) view.findViewById(R.id.login_username_edit);
                passwordEdit = (EditText) view.findViewById(R.id.login_password_edit);
                loginButton = (Button) view.findViewById(R.id.login_btn);

                // 添加监听器
                retrievePasswordView.setOnClickListener(LoginActivity.this);
                registerView.setOnClickListener(LoginActivity.this);
                loginButton.setOnClickListener(LoginActivity.this);
                usernameEdit.addTextChangedListener(this);
                passwordEdit.addTextChangedListener(this);
        }

        /**
         * 校验输入并提交登录
         */
        public void submit() {
                // 用户名不能为空
                String username = checkUsername();
                // A null result means checkUsername has already shown its toast.
                if(username!=null){
                        // Checked on the field's current text, so a password of only spaces trims
                        // to an empty string and is rejected.
                        if (TextUtils.isEmpty(getTrimmedText(passwordEdit))) {
                                showToast("密码不能为空");
                        }else{
                                showLoading("登陆处理中...");
                                try {
                                        // A non-empty username means onTextChanged has already run
                                        // readInputs, so the members sent here are non-null.
                                        HomeDataApi.login(getCurrentActivity(),
                                                        LoginActivity.this.username, LoginActivity.this.password,
                                                        new LoginResponseHandler(LoginActivity.this));
                                } catch (NetWorkException e) {
                                        e.printStackTrace();
                                        showToast("网络异常");
                                        // The loading indicator is removed here only when the
                                        // request throws; otherwise it is still showing when
                                        // submit returns.
                                        hideLoading();
                                }
                        }
                }
        }

        /**
         * 取 UI 控件中的文字，去除两边空格。
         */
        private String getTrimmedText(EditText editText) {
                // Returns null only for a null view; text of only spaces, such as "   ", gives an
                // empty string.
                if (editText != null) {
                        return editText.getText().toString().trim();
                }
                return null;
        }

        /**
         * 校验用户名
         */
        private String checkUsername() {
                String username = getTrimmedText(usernameEdit);
                if (TextUtils.isEmpty(username)) {
                        showToast("用户名栏不能为空");
                        return null;
                }
                return username;
        }

        @Override
        public void onClick(View v) {
                switch (v.getId()) {
                case R.id.retrieve_password_txt:
                        navigateTo(RetrivePasswordActivity.class);
                        break;
                case R.id.register_txt:
                        navigateTo(RegisterActivity.class);
                        break;
                case R.id.login_btn:
                        submit();
                        break;
                default:
                        break;
                }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                        int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged sees the text after the edit, so readInputs picks up the new
                // value.
                readInputs();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        /**
         * 读输入
         */
        private void readInputs() {
                // Both fields are re-read on any change to either one, so each member matches the
                // latest trimmed text.
                username = getTrimmedText(usernameEdit);
                password = getTrimmedText(passwordEdit);
        }

}
