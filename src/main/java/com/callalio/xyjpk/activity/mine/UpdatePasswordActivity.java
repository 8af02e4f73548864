/*
 * Change-password screen with old, new and confirm fields. Each text change re-reads all three
 * trimmed fields. The submit button, with a matching background, is enabled only when none of them
 * is empty. A click then checks the lengths and the match, and sends the old and new passwords to
 * the update API with an UpdatePasswordResponseHandler.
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

import com.callalio.xyjpk.R;
import com.callalio.xyjpk.R$color;
import com.callalio.xyjpk.activity.common.TitleActivity;
import com.callalio.xyjpk.api.HomeDataApi;
import com.callalio.xyjpk.exception.NetWorkException;

/**
 * 修改密码
 *
 */
public class UpdatePasswordActivity extends TitleActivity implements View.OnClickListener,
        TextWatcher{
    private EditText oldPasswordEdit;
    private EditText confirmPasswordEdit;
    private EditText newPasswordEdit;
    private String oldPassword;
    private String confirmPassword;
    private String newPassword;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("修改密码", R.drawable.public_back,
                new UpdatePasswordCloseListener(UpdatePasswordActivity.this), 0, null);
        View view = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.activity_update_password, null);
        initView(view);
        setContent(view);
    }

    /**
     * 获取 VIEW
     */
    public void initView(View view) {
        oldPasswordEdit = (EditText) view.findViewById(R.id.old_password_edit);
        confirmPasswordEdit = (EditText) view.findViewById(R.id.update_confirm_password_edit);
        newPasswordEdit = (EditText) view.findViewById(R.id.update_new_password_edit);
        submitButton = (Button)view.findViewById(R.id.update_submit_btn);
        // 添加监听器
        oldPasswordEdit.addTextChangedListener(this);
        confirmPasswordEdit.addTextChangedListener(this);
        newPasswordEdit.addTextChangedListener(this);
        submitButton.setOnClickListener(this);
        // Disabled until updateSubmitState sees all three fields non-empty, so submit only runs
        // with non-null strings and can call length() on them.
        submitButton.setEnabled(false);
    }

    /**
     * 校验输入并提交修改
     */
    public void submit() {
        // 密码位数不对
        if(oldPassword.length()>16||oldPassword.length()<6){
            showToast("密码长度必须6-16位");
            return;
        }
        // 密码位数不对
        if(confirmPassword.length()>16||confirmPassword.length()<6){
            showToast("密码长度必须6-16位");
            return;
        }
        // Each of the three passwords must be 6 to 16 characters after trimming; "12345" fails
        // with 5, while "  abcdef  " trims to 6 and passes.
        if(newPassword.length()>16||newPassword.length()<6){
            showToast("密码长度必须6-16位");
            return;
        }

        // Equal lengths can still differ in content, so this check comes after all the length
        // checks pass.
        if(!confirmPassword.equals(newPassword)){
            showToast("两次输入的密码不一致");
            return;
        }
        //验证通过
        showLoading("密码修改中...");
        // The loading indicator goes up before the call and is removed here only if the call
        // throws.
        try {
            // confirmPassword is not sent; it only has to equal newPassword.
            HomeDataApi.updatePassword(getCurrentActivity(),oldPassword,newPassword,new UpdatePasswordResponseHandler(
                    UpdatePasswordActivity.this));
        } catch (NetWorkException e) {
            e.printStackTrace();
            showToast("网络异常");
            hideLoading();
        }
    }

    /**
     * 读输入并且设置按钮状态
     */
    private void updateSubmitState() {
        oldPassword = getTrimmedText(oldPasswordEdit);
        confirmPassword = getTrimmedText(confirmPasswordEdit);
        newPassword = getTrimmedText(newPasswordEdit);
        // Example: old "abc123", new "abc123x" and an empty confirm field give false, so the
        // button stays disabled.
        boolean flag = !TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(confirmPassword) &&
                !TextUtils.isEmpty(newPassword);
        if(flag){
            // The background changes with the enabled state, so the button looks active only when
            // it can be clicked.
            submitButton.setBackgroundResource(R.drawable.update_password_btn_bg);
            submitButton.setEnabled(true);
        }else{
            submitButton.setBackgroundResource(R$color.mine_pressed_bg);
            submitButton.setEnabled(false);
        }
    }

    /**
     * 取 UI 控件中的文字，去除两边空格。
     */
    private String getTrimmedText(EditText editText) {
        if (editText != null) {
            // Returns null only for a null view; the three fields are bound in initView, before
            // any text change can call this.
            return editText.getText().toString().trim();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_submit_btn:
                submit();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateSubmitState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
