/*
 * Registration screen with four text fields (username, phone, SMS code, password) that are re-read
 * into members on every text change. Clicking the code view checks the phone number, asks the API
 * to send an SMS, starts a countdown timer and makes that view unclickable. Clicking the register
 * button checks every field and sends them to the register API with a RegisterResponseHandler.
 * While the screen is in the foreground, an SMS broadcast receiver is registered and given a
 * RegisterPhoneListener.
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
 * 注册
 *
 */
public class RegisterActivity extends TitleActivity  implements View.OnClickListener,
	TextWatcher{
	
	private EditText usernameEdit;
	private EditText phoneEdit;
	/**
	 * codeEdit and getCodeView are package-private, so other classes in this package can reach
	 * them.
	 */
	EditText codeEdit;
	private EditText passwordEdit;
	private Button registerButton;
	TextView getCodeView;
	private String phone;
	private String code;
	private String username;
	private String password;
	private SMSBroadCastReceiver smsReceiver;
	/**
	 * Created with this activity and the values 30000 and 1000; requestCode starts it and
	 * onDestroy cancels it.
	 */
	private CountDownTimer countDownTimer = new RegisterCountDownTimer(RegisterActivity.this, 30000, 1000);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBar("注册", R.drawable.public_back
				, new RegisterCloseListener(RegisterActivity.this), 0, null);
		View view = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.activity_register, null);
		initView(view);
		setContent(view);
	}

	/**
	 * 获取 VIEW
	 */
	public void initView(View view) {
		usernameEdit = (EditText) view.findViewById(R.id.register_username_edit);
		phoneEdit = (EditText) view.findViewById(R.id.phone_edit);
		codeEdit = (EditText) view.findViewById(R.id.phone_code_edit);
		passwordEdit = (EditText) view.findViewById(R.id.register_password_edit);
		registerButton = (Button)view.findViewById(R.id.register_btn);
		getCodeView = (TextView) view.findViewById(R.id.get_code_txt);
		// 添加监听器
		usernameEdit.addTextChangedListener(this);
		phoneEdit.addTextChangedListener(this);
		codeEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);
		registerButton.setOnClickListener(this);
		getCodeView.setOnClickListener(this);
	}

	/**
	 * 校验输入并提交注册
	 */
	public void submit() {
		// username stays null until the first text change, and TextUtils.isEmpty treats null as
		// empty.
		if(TextUtils.isEmpty(username)){
			showToast("用户名不能为空");
			return;
		}

		boolean flag = checkPhone();
		if(flag){
			// 校验是否正确的手机号码
			boolean isValidate = StringUtil.isValidPhone(phone);
			if(!isValidate){
				showToast("请填写正确的手机号码!");
				return;
			}

			// Past the username check, readInputs has run at least once, so code and password hold
			// trimmed strings and password.length() can be called; lengths 6 to 16 pass, so
			// "abcde" (5) and any 17-character password are rejected.
			if(TextUtils.isEmpty(code)){
				showToast("验证码不能为空");
				return;
			}

			// 密码位数不对
			if(password.length()>16||password.length()<6){
				showToast("密码长度必须6-16位");
				return;
			}
			//验证通过
			try {
				// The loading indicator is shown only after the call returns; if the call throws,
				// hideLoading runs in the catch.
				HomeDataApi.register(getCurrentActivity(),username,phone, code, password, new RegisterResponseHandler(
						RegisterActivity.this));
				showLoading("正在提交注册信息...");
			} catch (NetWorkException e) {
				e.printStackTrace();
				showToast("网络异常，注册失败");
				hideLoading();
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
			// An invalid number is dropped silently here, while submit shows a toast for the
			// same case.
			if(!phoneFlag){
				return;
			}
			// 已有输入手机号码，校验完成，从服务获取短信验证码
			try {
				// The timer starts and the view stops taking clicks only when the request call
				// does not throw.
				HomeDataApi.sendSmsCode(getCurrentActivity(),phone,"1",new RegisterCodeResponseHandler(
						RegisterActivity.this));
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
		phone = getTrimmedText(phoneEdit);
		code = getTrimmedText(codeEdit);
		password = getTrimmedText(passwordEdit);
		username =  getTrimmedText(usernameEdit);
	}

	/**
	 * 取 UI 控件中的文字，去除两边空格。
	 */
	private String getTrimmedText(EditText editText) {
		if (editText != null) {
			return editText.getText().toString().trim();
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 获取验证码
		case R.id.get_code_txt:
			requestCode();
			break;
		case R.id.register_btn:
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
			// smsReceiver is null only before the first onResume.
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
		// Integer.MAX_VALUE asks for the highest priority among receivers of this ordered
		// broadcast.
		intentFilter.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReceiver, intentFilter);
		// 设置监听
		smsReceiver.setListener(new RegisterPhoneListener(this));
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown updates this screen's views, so it ends with the screen.
		countDownTimer.cancel();
	}

}
