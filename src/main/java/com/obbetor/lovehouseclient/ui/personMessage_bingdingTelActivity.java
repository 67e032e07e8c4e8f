/*
 * Binds a new phone number to the account. The user requests an SMS code for the number and
 * submits it, and once SendCodeClass verifies the code, changePhone is sent for
 * ApplicationContext.userId. On a CHANGEPHONE reply of ok, onCode updates the shared phone fields
 * and returns the number to the caller with result code 11.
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
import com.obbetor.lovehouseclient.util.SendCodeClass;
import com.obbetor.lovehouseclient.util.ToastUtils;

/**
 * 绑定手机：新手机号 + 短信验证码
 */
public class personMessage_bingdingTelActivity extends ReceiverActivity {

	private EditText bind_phone;
	private EditText bind_code;
	/**
	 * Set only inside the verified-code Runnable, so onCode stores the number that was actually
	 * sent, not whatever the field holds now.
	 */
	private String phone;// 提交的新手机号
	private SendCode1Class sendCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_phone_layout, "绑定手机");
		bind_phone = (EditText) findViewById(R.id.bind_phone);
		bind_code = (EditText) findViewById(R.id.bind_code);
		findViewById(R.id.getcode).setOnClickListener(this);
		findViewById(R.id.bind_submit).setOnClickListener(this);
		sendCode = new SendCode1Class(this);
	}

	@Override
	public void onClick(View v) {
		// newPhone is read once per click and captured by the Runnable, so later edits to the
		// field do not change the number sent.
		final String newPhone = bind_phone.getText().toString().trim();
		switch (v.getId()) {
		case R.id.getcode:
			if (newPhone.length() == 0) {
				ToastUtils.showMessage(this, "请输入手机号");
			} else {
				sendCode.sendCode(newPhone);
			}
			break;
		case R.id.bind_submit:
			String code = bind_code.getText().toString().trim();
			if (newPhone.length() == 0) {
				ToastUtils.showMessage(this, "请输入手机号");
			} else if (code.length() == 0) {
				ToastUtils.showMessage(this, "请输入验证码");
			} else {
				new SendCodeClass(this, new Runnable() {
					@Override
					public void run() {
						phone = newPhone;
						HttpNetWork.changePhone(personMessage_bingdingTelActivity.this,
								ApplicationContext.userId, phone);
					}
				}).verifyCode(code, newPhone);
			}
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void onCode(int type) {
		switch (type) {
		case ApplicationContext.CHANGEPHONE:
			// Any reply other than ok, including null, gives the same bind-failed message.
			if ("ok".equals(ApplicationContext.setPhone)) {
				ApplicationContext.userphone = phone;
				ApplicationContext.userPhoneId = phone;// 登录账号随之改为新手机号
				Intent data = new Intent();
				data.putExtra("phone", phone);
				// setResult comes before finish so the result is delivered to the calling screen.
				personMessage_bingdingTelActivity.this.setResult(11, data);
				ToastUtils.showMessage(personMessage_bingdingTelActivity.this, "绑定成功");
				finish();
			} else {
				ToastUtils.showMessage(personMessage_bingdingTelActivity.this, "绑定失败");
			}
			break;
		}
	}
}
