package com.obbetor.lovehouseclient;

import android.app.Activity;

/**
 * @Description 找房各页面的Activity基类（不设置布局，由子类自行设置）
 */
public class FindBaseActivity extends Activity {

}
