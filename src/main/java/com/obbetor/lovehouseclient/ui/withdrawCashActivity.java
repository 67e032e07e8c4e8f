/*
 * Withdrawal screen. It reads the typed amount and rejects an empty one with a toast; otherwise it
 * posts the user id and the amount as JSON through JsonPost. The callback passed in shows a
 * success toast and closes the screen.
 */
package com.obbetor.lovehouseclient.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.util.JsonPost;
import com.obbetor.lovehouseclient.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */
public class withdrawCashActivity extends BaseActivity {

	private EditText withdraw_money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.withdraw_layout);
		setLeftImgResource(R.drawable.icon_back);
		((TextView) findViewById(R.id.header_titleName)).setText("提现");
		withdraw_money = (EditText) findViewById(R.id.withdraw_money);
		findViewById(R.id.withdraw_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.withdraw_submit:
			String money = withdraw_money.getText().toString().trim();
			// Input made only of spaces is trimmed to empty and rejected as well.
			if (money.length() == 0) {
				ToastUtils.showMessage(this, "请输入提现金额");
			} else {
				withdraw(money);
			}
			break;
		}
		// super.onClick still handles the header back icon, which setLeftImgResource also sends
		// here.
		super.onClick(v);
	}

	private void withdraw(String money) {
		JSONObject object = new JSONObject();
		try {
			object.put("id", ApplicationContext.userId);
			// The amount is sent as the trimmed string, not as a number.
			object.put("money", money);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// JsonPost receives the Runnable that shows the success toast and finishes the screen.
		JsonPost.post(this, "http://www.server.example/index.php/client/withdraw", object, new Runnable() {
			@Override
			public void run() {
				ToastUtils.showMessage(withdrawCashActivity.this, "提现成功");
				finish();
			}
		});
	}
}
