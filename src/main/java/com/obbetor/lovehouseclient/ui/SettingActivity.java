/*
 * Hosts the settings screen as a layout holding one SettingFragment, which is added to
 * setting_container only on a fresh start.
 */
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
		super.onCreate(savedInstanceState);
		// The layout must contain setting_container before the fragment transaction below is
		// committed.
		setContentView(R.layout.setting_activity);
		// 系统恢复时SettingFragment已由系统重新创建
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction()
				.add(R.id.setting_container, new SettingFragment(this)).commit();
	}
}
