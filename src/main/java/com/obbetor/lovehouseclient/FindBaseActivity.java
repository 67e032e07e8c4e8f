package com.obbetor.lovehouseclient;

import android.support.v4.app.FragmentActivity;

/**
 * @Description 找房各页面的Activity基类（不设置布局，由子类自行设置）
 */
public class FindBaseActivity extends FragmentActivity {

}
