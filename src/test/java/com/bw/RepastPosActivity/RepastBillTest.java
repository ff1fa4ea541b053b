package com.bw.RepastPosActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bw.cloudpos.IntoTheBackgroundActivity;
import com.bw.cloudpos.LockscreenActivity;
import com.bw.cloudpos.Till;
import com.bw.cloudpos.VipActivity;
import com.bw.weiyunpos.repast.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The bill on the restaurant screen: discounts, presents, free of charge, salesperson, member, clearing, drawer, leaving. */
@RunWith(RobolectricTestRunner.class)
public class RepastBillTest {

	/** Runs the started screen to its result and hands the result back to the restaurant screen. */
	private static void answer(Screen s, Intent started, Activity screen) {
		assertTrue(screen.isFinishing());
		shadowOf(s.main).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		Screen.idle();
	}

	/**
	 * One dish at a preset rate (its row's 折), the whole bill at a typed rate (discountable dishes only), a rate
	 * out of range refused, and an edited preset kept in down.db.
	 */
	@Test
	public void discount() throws Exception {
		Screen s = Screen.open("001", Screen.MANAGER);
		s.shift();
		s.order("宫保鸡丁", 1);
		Screen.press(s.view(R.id.mainmenu), "主食");
		s.order("米饭", 2);
		s.select(0);
		s.rowButton(0, R.id.but_zhe);
		assertEquals("单品打折", ((TextView) s.view(R.id.text_Rabate)).getText().toString());
		s.click(R.id.buttonzhe2);
		assertEquals("宫保鸡丁×1.0@25.2,米饭×1.0@2.0", s.rows());
		s.menu("2.全单折扣");
		assertEquals("整单打折", ((TextView) s.view(R.id.text_Rabate)).getText().toString());
		s.click(R.id.buttonNum1);
		s.click(R.id.buttonNum5);
		s.click(R.id.buttonNum0);
		s.click(R.id.button3);
		assertEquals("折扣率不能超过100或者小于1", ShadowToast.getTextOfLatestToast());
		s.click(R.id.buttonNum8);
		s.click(R.id.buttonNum0);
		s.click(R.id.button3);
		assertEquals("宫保鸡丁×1.0@22.4,米饭×1.0@2.0", s.rows());
		assertEquals("24.4", s.total());
		s.click(R.id.buttonzhe6);
		((EditText) s.view(R.id.editText2)).setText("88");
		s.click(R.id.but_prein_queding);
		assertEquals("88", ((Button) s.view(R.id.buttonzhe1)).getText().toString());
		assertEquals("88", Till.query("down.db", "select code_value from sys_menu_code where code_type = '20' and code_no = '2001' and softid = '1'"));
	}

	/** The selected dish given as a present costs nothing; not on an empty bill, and not a combo part. */
	@Test
	public void present() throws Exception {
		Screen s = Screen.open("002", Screen.CASHIER);
		s.menu("5.赠送");
		assertEquals("请选择需要赠送的菜品", ShadowToast.getTextOfLatestToast());
		s.shift();
		s.order("宫保鸡丁", 1);
		s.order("双人套餐", 4);
		s.select(0);
		s.menu("5.赠送");
		s.select(2);
		s.menu("5.赠送");
		assertEquals("子菜无法赠送", ShadowToast.getTextOfLatestToast());
		assertEquals("宫保鸡丁×1.0@0.0,【套】双人套餐×1.0@68.0,宫保鸡丁×1.0@0.0,米饭×2.0@0.0", s.rows());
		assertEquals("68.0", s.total());
	}

	/** Free of charge: an amount above the bill is refused, a ratio waives that part, and the sale records it. */
	@Test
	public void freeOfCharge() throws Exception {
		Screen s = Screen.open("001", Screen.MANAGER);
		s.shift();
		s.order("宫保鸡丁", 1);
		s.menu("3.免单");
		Intent started = s.started();
		Repast_GivePresentActivity free = Robolectric.buildActivity(Repast_GivePresentActivity.class, started).setup().get();
		((EditText) free.findViewById(R.id.editText1)).setText("30");
		free.findViewById(R.id.but_confirm).performClick();
		assertEquals("免单金额不能大于总金额", ShadowToast.getTextOfLatestToast());
		free.findViewById(R.id.butbut_free_ratio).performClick();
		((EditText) free.findViewById(R.id.editText1)).setText("25");
		assertEquals("21.00", ((TextView) free.findViewById(R.id.textView4)).getText().toString());
		free.findViewById(R.id.but_confirm).performClick();
		answer(s, started, free);
		assertEquals("21.00", s.total());
		String sheet = Repast_MainActivity.XiaoshouDAN;
		s.click(R.id.butconsume);
		s.click(R.id.but_settle);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Till.waitFor(() -> Screen.upload(sheet) != null);
		assertTrue(Screen.upload(sheet), Screen.upload(sheet).matches(".*\"pay_type\":\"02\"[^}]*\"pay_amt\":\"7.00\".*"));
	}

	/** The salesperson picked from the operators shows on the bill; a search with no match lists none. */
	@Test
	public void salesperson() throws Exception {
		Screen s = Screen.open("001", Screen.MANAGER);
		s.menu("1.店员");
		Intent started = s.started();
		Repast_AssistantActivity pick = Robolectric.buildActivity(Repast_AssistantActivity.class, started).setup().get();
		((EditText) pick.findViewById(R.id.editSearch)).setText("ZZZ");
		assertEquals("", Screen.entries(pick.findViewById(R.id.gridView1)));
		((EditText) pick.findViewById(R.id.editSearch)).setText("SYY");
		Screen.tap(pick.findViewById(R.id.gridView1), "收银员");
		answer(s, started, pick);
		assertEquals("002-收银员", ((TextView) s.view(R.id.textView16)).getText().toString());
	}

	/** A member attached after a shift reprices the bill and the next dishes at the member's prices. */
	@Test
	public void member() throws Exception {
		Screen s = Screen.open("002", Screen.CASHIER);
		s.click(R.id.buttake_out_phone);
		assertEquals("请先当班！", ShadowToast.getTextOfLatestToast());
		s.shift();
		s.order("宫保鸡丁", 1);
		s.click(R.id.buttake_out_phone);
		Intent started = s.started();
		VipActivity vip = Robolectric.buildActivity(VipActivity.class, started).setup().get();
		((EditText) vip.findViewById(R.id.editText_vipno)).setText("880001");
		vip.findViewById(R.id.but_vip_chaxun).performClick();
		Till.waitFor(() -> "880001".equals(((EditText) vip.findViewById(R.id.editText_vip_id)).getText().toString()));
		vip.findViewById(R.id.but_vip_consume).performClick();
		answer(s, started, vip);
		assertEquals(View.VISIBLE, s.view(R.id.Vip_info).getVisibility());
		assertEquals("张三", ((TextView) s.view(R.id.textView22)).getText().toString());
		s.order("麻婆豆腐", 2);
		assertEquals("宫保鸡丁×1.0@25.0,麻婆豆腐×1.0@16.0", s.rows());
		assertEquals("41.0", s.total());
	}

	/**
	 * A cashier without the clear-bill grant gets the supervisor's prompt, which refuses the cashier's own
	 * login and lets the manager's through to the question; cancelled, the bill stays, confirmed, it is cleared.
	 */
	@Test
	public void clearBillWithSupervisor() throws Exception {
		Screen s = Screen.open("002", Screen.CASHIER);
		s.shift();
		s.order("宫保鸡丁", 1);
		s.click(R.id.butdelete_food);
		supervisor("002", "1234");
		assertEquals(s.main.getString(R.string.No_authorization_privileges), ShadowToast.getTextOfLatestToast());
		supervisor("001", "123456");
		assertEquals("是否选择清单？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screen.idle();
		assertEquals("宫保鸡丁×1.0@28.0", s.rows());
		s.click(R.id.butdelete_food);
		supervisor("001", "123456");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.idle();
		assertEquals("", s.rows());
		assertEquals("0.0", s.total());
	}

	/** Answers the supervisor's prompt. */
	private static void supervisor(String oper, String password) {
		Dialog grant = ShadowDialog.getLatestDialog();
		((EditText) grant.findViewById(R.id.edit_grant_oper)).setText(oper);
		((EditText) grant.findViewById(R.id.edit_grant_pw)).setText(password);
		grant.findViewById(R.id.but_grant_ok).performClick();
		Screen.idle();
	}

	/** The manager's 开钱箱 kicks the cash drawer. */
	@Test
	public void openDrawer() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		Screen s = Screen.open("001", Screen.MANAGER);
		try {
			System.setOut(new PrintStream(printed, true, "UTF-8"));
			s.menu("8.开钱箱");
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString("UTF-8").contains("[cash drawer] kick"));
	}

	/** Lock and minimise from the more-menu; back once warns, twice closes the app. */
	@Test
	public void lockMinimiseExit() throws Exception {
		Screen s = Screen.open("002", Screen.CASHIER);
		s.menu("6.锁屏");
		assertEquals(LockscreenActivity.class.getName(), s.started().getComponent().getClassName());
		s.menu("15.最小化");
		assertEquals(IntoTheBackgroundActivity.class.getName(), s.started().getComponent().getClassName());
		s.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(s.main.isFinishing());
		s.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(s.main.isFinishing());
	}

	/** With a filter typed on the more-menu's keypad, a tap runs the function of the row tapped. */
	@Test
	public void filteredMoreMenuRunsTheRowTapped() throws Exception {
		Screen s = Screen.open("002", Screen.CASHIER);
		s.click(R.id.butand_much_more);
		s.click(R.id.buttonNum6);
		assertEquals("6.锁屏,16.设置", Screen.captions(s.view(R.id.grid_moresetting)));
		Screen.tap(s.view(R.id.grid_moresetting), "6.锁屏");
		assertEquals(LockscreenActivity.class.getName(), s.started().getComponent().getClassName());
	}
}
