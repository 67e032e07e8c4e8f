/*
 * Registers a new account in steps. The get-code button first asks the server whether the phone is
 * already registered. Only when onCode receives an isExist answer of not registered is the SMS
 * code sent. Submit verifies the entered code through SendCodeClass, and register then posts the
 * phone and password with JsonPost. After an ok reply, LoginActivity is brought up with the
 * screens above it cleared, and this screen closes.
 */
package com.obbetor.lovehouseclient.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.bean.SendCode1Class;
import com.obbetor.lovehouseclient.network.HttpNetWork;
import com.obbetor.lovehouseclient.util.JsonPost;
import com.obbetor.lovehouseclient.util.SendCodeClass;
import com.obbetor.lovehouseclient.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册：手机号 + 短信验证码 + 密码
 */
public class RegeisterHouseActivity extends ReceiverActivity {

	private EditText register_phone;
	private EditText register_code;
	private EditText register_pwd;
	private SendCode1Class sendCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout, "注册");
		register_phone = (EditText) findViewById(R.id.register_phone);
		register_code = (EditText) findViewById(R.id.register_code);
		register_pwd = (EditText) findViewById(R.id.register_pwd);
		findViewById(R.id.getcode).setOnClickListener(this);
		findViewById(R.id.register_submit).setOnClickListener(this);
		sendCode = new SendCode1Class(this);
	}

	@Override
	public void onClick(View v) {
		final String phone = register_phone.getText().toString().trim();
		switch (v.getId()) {
		case R.id.getcode:// 获取验证码：先查手机号是否已注册
			if (phone.length() == 0) {
				ToastUtils.showMessage(this, "请输入手机号");
			} else {
				// No code is sent here; onCode sends it once the isExist result arrives.
				HttpNetWork.isRegister(this, phone);
			}
			break;
		case R.id.register_submit:
			final String pwd = register_pwd.getText().toString().trim();
			String code = register_code.getText().toString().trim();
			if (phone.length() == 0) {
				ToastUtils.showMessage(this, "请输入手机号");
			} else if (code.length() == 0) {
				ToastUtils.showMessage(this, "请输入验证码");
			} else if (pwd.length() == 0) {
				ToastUtils.showMessage(this, "请输入密码");
			} else {
				new SendCodeClass(this, new Runnable() {
					@Override
					public void run() {
						register(phone, pwd);
					}
				}).verifyCode(code, phone);
			}
			break;
		}
		super.onClick(v);
	}

	private void register(String phone, String pwd) {
		JSONObject object = new JSONObject();
		try {
			// The phone number serves as the account id in the posted JSON.
			object.put("id", phone);
			object.put("pwd", pwd);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		JsonPost.post(this, "https://www.server.example/index.php/user/register", object, new Runnable() {
			@Override
			public void run() {
				ToastUtils.showMessage(RegeisterHouseActivity.this, "注册成功");
				Intent intent = new Intent(RegeisterHouseActivity.this, LoginActivity.class);
				// CLEAR_TOP returns to an existing LoginActivity in the task and drops the screens
				// stacked above it.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	protected void onCode(int type) {
		switch (type) {
		case ApplicationContext.isExist:
			if (ApplicationContext.isRegistered) {
				ToastUtils.showMessage(RegeisterHouseActivity.this, "该手机号已注册");
			} else {
				// The phone is read again from the field here, so if it was edited while the check
				// was pending, the edited number is the one that gets the code.
				sendCode.sendCode(register_phone.getText().toString().trim());
			}
			break;
		}
	}
}
