/*
 * Password-reset screen with phone, SMS code, new password and confirmation fields that are
 * re-read into members on each text change. Clicking the code view checks the phone number, asks
 * the API to send an SMS, starts a countdown timer and blocks further clicks on that view.
 * Clicking submit runs the checks in order and sends the phone, code and password to the reset API
 * with a RetrivePasswordResponseHandler. An SMS broadcast receiver with a
 * RetrivePasswordPhoneListener is registered between onResume and onPause.
 */
package com.callalio.xyjpk.activity.mine;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.callalio.xyjpk.api.StringUtil;
import com.callalio.xyjpk.broadcast.SMSBroadCastReceiver;
import com.callalio.xyjpk.exception.NetWorkException;

/**
 * 找回密码
 *
 */
public class RetrivePasswordActivity extends TitleActivity implements View.OnClickListener,
        TextWatcher{
    private EditText phoneEdit;
    /**
     * codeEdit and getCodeView are package-private, so other classes in this package can reach
     * them.
     */
    EditText codeEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    TextView getCodeView;
    private Button submitButton;
    private String phone;
    private String code;
    private String newPassword;
    private String confirmPassword;
    private SMSBroadCastReceiver smsReceiver;
    /**
     * Built with this activity and the values 30000 and 1000; requestCode starts it and onDestroy
     * cancels it.
     */
    private CountDownTimer countDownTimer = new RetrivePasswordCountDownTimer(RetrivePasswordActivity.this, 30000, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("找回密码", R.drawable.public_back,
                new RetrivePasswordCloseListener(RetrivePasswordActivity.this), 0, null);
        View view = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.activity_retrive_password, null);
        initView(view);
        setContent(view);
    }

    /**
     * 获取 VIEW
     */
    public void initView(View view) {
        phoneEdit = (EditText) view.findViewById(R.id.retrive_phone_edit);
        codeEdit = (EditText) view.findViewById(R.id.retrive_phone_code_edit);
        newPasswordEdit = (EditText) view.findViewById(R.id.retrive_new_password_edit);
        confirmPasswordEdit = (EditText) view.findViewById(R.id.retrive_confirm_password_edit);
        getCodeView= (TextView)view.findViewById(R.id.retrive_get_code_txt);
        submitButton = (Button)view.findViewById(R.id.retrive_submit_btn);
        // 添加监听器

        phoneEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);
        newPasswordEdit.addTextChangedListener(this);
        confirmPasswordEdit.addTextChangedListener(this);
        submitButton.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
    }

    /**
     * 校验输入并提交新密码
     */
    public void submit() {

        // The checks run in a fixed order and stop at the first failure, each with its own toast:
        // empty phone, invalid phone, empty code, the two password lengths, and finally the match.
        boolean flag = checkPhone();
        if(flag){
            // 校验是否正确的手机号码
            boolean isValidate = StringUtil.isValidPhone(phone);
            if(!isValidate){
                showToast("请填写正确的手机号码!");
                return;
            }

            // A non-empty phone means readInputs has run, so code, newPassword and confirmPassword
            // below are trimmed strings and never null.
            if(TextUtils.isEmpty(code)){
                showToast("验证码不能为空");
                return;
            }

            // 密码位数不对
            if(newPassword.length()>16||newPassword.length()<6){
                showToast("密码长度必须6-16位");
                return;
            }
            // 密码位数不对
            if(confirmPassword.length()>16||confirmPassword.length()<6){
                showToast("密码长度必须6-16位");
                return;
            }

            // Both lengths can pass and the match can still fail: "abcdef" and "abcdeg" are each 6
            // characters long but differ.
            if(!newPassword.equals(confirmPassword)){
                showToast("两次输入的密码不一致");
                return;
            }

            //验证通过
            try {
                // confirmPassword equals newPassword at this point, so sending either gives the
                // same value; no loading indicator is shown around this call.
                HomeDataApi.resetPassword(getCurrentActivity(),phone,code,confirmPassword, new RetrivePasswordResponseHandler(
                        RetrivePasswordActivity.this));
            } catch (NetWorkException e) {
                e.printStackTrace();
                // A thrown NetWorkException leaves the form as it is, so the user can submit
                // again.
                showToast("网络异常");
            }
        }
    }

    /**
     * 获取短信验证码，并倒计时
     */
    public void requestCode() {
        // 校验是否有输入过手机号码
        boolean flag = checkPhone();
        if(flag){
            // 校验是否正确的手机号码
            boolean phoneFlag = StringUtil.isValidPhone(phone);
            // Unlike submit, an invalid number here ends the request with no message.
            if(!phoneFlag){
                return;
            }
            // 已有输入手机号码，校验完成，从服务获取短信验证码
            try {
                HomeDataApi.sendSmsCode(getCurrentActivity(),phone,"2",new RetrivePasswordCodeResponseHandler(
                        RetrivePasswordActivity.this));
                // The timer starts and clicks are blocked only after sendSmsCode returns without
                // throwing, so a failed call leaves the view clickable.
                countDownTimer.start();
                getCodeView.setClickable(false);
            } catch (NetWorkException e) {
                e.printStackTrace();
                showToast("获取验证码发送失败");
            }
        }
    }

    /**
     * 校验手机号码是否已经输入
     */
    private boolean checkPhone(){
        // 校验是否有输入过手机号码
        if(TextUtils.isEmpty(phone)){
            showToast("手机号码不能为空");
            return false;
        }
        return true;
    }



    /**
     * 读输入
     */
    private void readInputs() {
        // Every field is re-read on any change, so the members track the latest trimmed text of
        // all four.
        phone = getTrimmedText(phoneEdit);
        code = getTrimmedText(codeEdit);
        newPassword = getTrimmedText(newPasswordEdit);
        confirmPassword = getTrimmedText(confirmPasswordEdit);
    }

    /**
     * 取 UI 控件中的文字，去除两边空格。
     */
    private String getTrimmedText(EditText editText) {
        // Returns null only for a null view; "  " becomes an empty string.
        if (editText != null) {
            return editText.getText().toString().trim();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 获取验证码
            case R.id.retrive_get_code_txt:
                requestCode();
                break;
            case R.id.retrive_submit_btn:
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
        readInputs();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // 注销广播监听
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // 注册广播接收短信
        smsReceiver = new SMSBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter(
                "android.provider.Telephony.SMS_RECEIVED");
        // Integer.MAX_VALUE requests the top priority for this ordered broadcast.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, intentFilter);
        // 设置监听
        smsReceiver.setListener(new RetrivePasswordPhoneListener(this));
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown updates this screen's views, so it ends with the screen.
        countDownTimer.cancel();
    }

}
