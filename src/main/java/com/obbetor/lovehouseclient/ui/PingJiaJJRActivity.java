/*
 * Rates an agent for one deal. The intent supplies the deal id plus the text shown at the top of
 * the screen. The user picks a rating and writes a comment, and judgeAgent sends them together
 * with ApplicationContext.userId. The outcome comes back through onCode as MYPINGJIA and is read
 * from the shared ApplicationContext.pjiaString.
 */
package com.obbetor.lovehouseclient.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.network.HttpNetWork;
import com.obbetor.lovehouseclient.util.ToastUtils;

/**
 * 评价经纪人：对一笔交易给出好评/中评/差评（type 0/1/2）和评价内容
 */
public class PingJiaJJRActivity extends ReceiverActivity {

	private String id;
	private RadioGroup pj_type;
	private EditText pj_comment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pingjiajjr, "评价经纪人");

		Intent intent = getIntent();
		// The id extra is kept for the submit request. The other extras are only displayed, so a
		// missing one shows as null after its label.
		id = intent.getStringExtra("id");
		((TextView) findViewById(R.id.pj_name)).setText("经纪人：" + intent.getStringExtra("username"));
		((TextView) findViewById(R.id.pj_project)).setText("楼盘：" + intent.getStringExtra("projectName"));
		((TextView) findViewById(R.id.pj_address)).setText("地址：" + intent.getStringExtra("address"));
		((TextView) findViewById(R.id.pj_time)).setText("时间：" + intent.getStringExtra("createTime"));

		pj_type = (RadioGroup) findViewById(R.id.pj_type);
		pj_comment = (EditText) findViewById(R.id.pj_comment);
		findViewById(R.id.pj_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.pj_submit) {
			// 好评0 中评1 差评2
			int type = 0;
			switch (pj_type.getCheckedRadioButtonId()) {
			case R.id.pj_mid:
				type = 1;
				break;
			case R.id.pj_bad:
				type = 2;
				break;
			default:
				break;
			}
			HttpNetWork.judgeAgent(this, ApplicationContext.userId, id, type,
					pj_comment.getText().toString().trim());
		}
	}

	@Override
	protected void onCode(int type) {
		if (type == ApplicationContext.MYPINGJIA) {
			// On ok the screen closes; any other reply text is shown as it is.
			if ("ok".equals(ApplicationContext.pjiaString)) {
				ToastUtils.showMessage(PingJiaJJRActivity.this, "评价成功");
				finish();
			} else {
				ToastUtils.showMessage(PingJiaJJRActivity.this, ApplicationContext.pjiaString);
			}
		}
	}
}
