/*
 * Resets a forgotten password in three steps. The user requests an SMS code for a phone number,
 * then submits the code with a new password, and the server's answer arrives later through onCode.
 * Code requests go through SendCode1Class. On submit, SendCodeClass verifies the code and is
 * handed the forgetpassword request to run. The reply is read from the shared field
 * ApplicationContext.changepasswords when the CHANGEPASSWORDS code is delivered.
 */
package com.obbetor.lovehouseclient.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.bean.SendCode1Class;
import com.obbetor.lovehouseclient.network.HttpNetWork;
import com.obbetor.lovehouseclient.util.SendCodeClass;
import com.obbetor.lovehouseclient.util.ToastUtils;

/**
 * 忘记密码：手机号 + 短信验证码 + 新密码
 */
public class ChangePasswordActivity extends ReceiverActivity {

	private EditText change_phone;
	private EditText change_code;
	private EditText change_pwd;
	private SendCode1Class sendCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password_layout, "忘记密码");
		change_phone = (EditText) findViewById(R.id.change_phone);
		change_code = (EditText) findViewById(R.id.change_code);
		change_pwd = (EditText) findViewById(R.id.change_pwd);
		findViewById(R.id.getcode).setOnClickListener(this);
		findViewById(R.id.change_submit).setOnClickListener(this);
		sendCode = new SendCode1Class(this);
	}

	@Override
	public void onClick(View v) {
		// The phone is read once for both buttons, and both paths reject an empty trimmed number
		// before any request is made.
		final String phone = change_phone.getText().toString().trim();
		switch (v.getId()) {
		case R.id.getcode:
			if (phone.length() == 0) {
				ToastUtils.showMessage(this, "请输入手机号");
			} else {
				sendCode.sendCode(phone);
			}
			break;
		case R.id.change_submit:
			final String pwd = change_pwd.getText().toString().trim();
			String code = change_code.getText().toString().trim();
			if (phone.length() == 0) {
				ToastUtils.showMessage(this, "请输入手机号");
			} else if (code.length() == 0) {
				ToastUtils.showMessage(this, "请输入验证码");
			} else if (pwd.length() == 0) {
				ToastUtils.showMessage(this, "请输入新密码");
			} else {
				// The password request is wrapped in a Runnable given to SendCodeClass instead of
				// being sent directly, so verifyCode decides whether it runs.
				new SendCodeClass(this, new Runnable() {
					@Override
					public void run() {
						HttpNetWork.forgetpassword(ChangePasswordActivity.this, phone, pwd);
					}
				}).verifyCode(code, phone);
			}
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void onCode(int type) {
		switch (type) {
		case ApplicationContext.CHANGEPASSWORDS:
			// There are three outcomes: ok closes the screen, an empty reply gets a generic
			// failure message, and any other text is shown as the server's own message.
			if ("ok".equals(ApplicationContext.changepasswords)) {
				ToastUtils.showMessage(ChangePasswordActivity.this, "密码修改成功");
				finish();
			} else if (ApplicationContext.changepasswords.length() == 0) {
				ToastUtils.showMessage(ChangePasswordActivity.this, "密码修改失败");
			} else {
				ToastUtils.showMessage(ChangePasswordActivity.this, ApplicationContext.changepasswords);
			}
			break;
		}
	}
}
