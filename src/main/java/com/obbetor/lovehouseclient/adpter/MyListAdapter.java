package com.obbetor.lovehouseclient.adpter;

/**
 * @Description 登录账号列表的适配器（暂未使用）
 */
public class MyListAdapter {

}
