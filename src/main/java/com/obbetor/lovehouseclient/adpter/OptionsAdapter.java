package com.obbetor.lovehouseclient.adpter;

/**
 * @Description 登录历史下拉框的适配器（暂未使用）
 */
public class OptionsAdapter {

}
