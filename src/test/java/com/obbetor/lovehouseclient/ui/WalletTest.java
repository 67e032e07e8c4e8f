package com.obbetor.lovehouseclient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.obbetor.lovehouseclient.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 我的钱包 (myWalletActivity): the balance, 提现 (withdrawCashActivity), 修改密码. */
public class WalletTest extends AccountScreens {

	@Test
	public void balanceIsShownMoreThanItIsRefusedLessIsDeductedAndChangePasswordOpens() {
		logIn("13800000000", "123456");
		PersonActivity my = open(PersonActivity.class);
		my.findViewById(R.id.person_money_layout).performClick();
		ActivityController<myWalletActivity> screen = build(myWalletActivity.class,
				ShellScreens.next(my, myWalletActivity.class)).setup();
		myWalletActivity wallet = screen.get();
		awaitCode(51);
		assertEquals("128.50", text(wallet, R.id.remain_money_text));

		wallet.findViewById(R.id.mywallet_withdrawcash).performClick();
		withdrawCashActivity withdraw = follow(wallet, withdrawCashActivity.class);
		screen.pause().stop();
		withdraw.findViewById(R.id.withdraw_submit).performClick();
		assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
		type(withdraw, R.id.withdraw_money, "200");
		withdraw.findViewById(R.id.withdraw_submit).performClick();
		until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(withdraw.isFinishing());
		type(withdraw, R.id.withdraw_money, "28.50");
		withdraw.findViewById(R.id.withdraw_submit).performClick();
		until(withdraw::isFinishing);
		assertEquals("提现成功", ShadowToast.getTextOfLatestToast());

		screen.restart().start().resume();
		awaitCode(51);
		assertEquals("100.00", text(wallet, R.id.remain_money_text));

		wallet.findViewById(R.id.xiugaimima).performClick();
		assertEquals(person_message_modifypassword.class.getName(),
				shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
	}
}
