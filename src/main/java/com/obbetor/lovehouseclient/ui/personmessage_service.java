/*
 * Edits the user's service statement. The field starts from the shared
 * ApplicationContext.userdeclare, and submit sends its text with ApplicationContext.userId through
 * changeServicePath. An ok XUANYAN reply copies the text back into userdeclare.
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
 * 服务宣言
 */
public class personmessage_service extends ReceiverActivity {

	private EditText service_declare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_layout, "服务宣言");
		service_declare = (EditText) findViewById(R.id.service_declare);
		service_declare.setText(ApplicationContext.userdeclare);
		findViewById(R.id.service_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.service_submit:
			// The text is sent untrimmed and may be empty.
			HttpNetWork.changeServicePath(this, ApplicationContext.userId,
					service_declare.getText().toString());
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void onCode(int type) {
		switch (type) {
		case ApplicationContext.XUANYAN:
			if ("ok".equals(ApplicationContext.addxuanyan)) {
				// The shared value is updated only after the server confirms, so a failed save
				// leaves the old statement in place.
				ApplicationContext.userdeclare = service_declare.getText().toString();
				ToastUtils.showMessage(personmessage_service.this, "修改成功");
				finish();
			} else {
				ToastUtils.showMessage(personmessage_service.this, "修改失败");
			}
			break;
		}
	}
}
