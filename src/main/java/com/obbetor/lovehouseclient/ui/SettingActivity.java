package com.obbetor.lovehouseclient.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.fragment.SettingFragment;

/**
 * 设置（主界面第4个标签）：标题栏加SettingFragment
 */
public class SettingActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// SettingFragment没有无参构造函数，不能由系统恢复，每次重新创建
		super.onCreate(null);
		setContentView(R.layout.setting_activity);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.setting_container, new SettingFragment(this)).commit();
	}
}
