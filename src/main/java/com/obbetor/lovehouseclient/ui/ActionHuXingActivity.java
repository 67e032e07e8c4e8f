/*
 * Reuses HuXingActivity's screen and only changes where the house layouts for the given house id
 * are requested.
 */
package com.obbetor.lovehouseclient.ui;

import com.obbetor.lovehouseclient.network.HttpNetWork;

/**
 * 团购、众筹楼盘的户型：同 HuXingActivity，户型取自活动户型接口
 */
public class ActionHuXingActivity extends HuXingActivity {

	@Override
	protected void loadHouseTypes(String houseId) {
		HttpNetWork.ZhongchouHouseTypePath(this, houseId);
	}
}
