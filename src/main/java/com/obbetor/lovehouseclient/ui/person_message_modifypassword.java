/*
 * Changes the password from the old one to a new one. Submit sends both trimmed values with
 * ApplicationContext.userId through changePasswordPath. onCode handles the CHANGEPASSWORD reply,
 * which is read from ApplicationContext.setPassword.
 */
package com.obbetor.lovehouseclient.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.network.HttpNetWork;
import com.obbetor.lovehouseclient.util.ToastUtils;

/**
 * 修改密码：原密码 + 新密码
 */
public class person_message_modifypassword extends ReceiverActivity {

	private EditText old_pwd;
	private EditText new_pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_password_layout, "修改密码");
		old_pwd = (EditText) findViewById(R.id.old_pwd);
		new_pwd = (EditText) findViewById(R.id.new_pwd);
		findViewById(R.id.modify_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modify_submit:
			String oldString = old_pwd.getText().toString().trim();
			String newString = new_pwd.getText().toString().trim();
			// Both fields must be non-empty after trimming before any request is made.
			if (oldString.length() == 0) {
				ToastUtils.showMessage(this, "请输入原密码");
			} else if (newString.length() == 0) {
				ToastUtils.showMessage(this, "请输入新密码");
			} else {
				HttpNetWork.changePasswordPath(this, ApplicationContext.userId,
						oldString, newString);
			}
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void onCode(int type) {
		switch (type) {
		case ApplicationContext.CHANGEPASSWORD:
			if ("ok".equals(ApplicationContext.setPassword)) {
				// The new password is read again from the field when the reply arrives and kept in
				// ApplicationContext.userPassword, so the field must not change while the request
				// is pending.
				ApplicationContext.userPassword = new_pwd.getText().toString().trim();
				ToastUtils.showMessage(person_message_modifypassword.this, "密码修改成功");
				finish();
			} else {
				// Any reply other than ok is shown as the server's own text.
				ToastUtils.showMessage(person_message_modifypassword.this, ApplicationContext.setPassword);
			}
			break;
		}
	}
}
