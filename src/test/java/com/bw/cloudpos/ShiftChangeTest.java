/*
 * Puts a till on duty, records sales and a recharge against that duty, then runs shift change in
 * ChangeShiftsActivity. It checks the totals shown, the printed slip, the upload and the log
 * entry. Duty and shift change start from the restaurant screen's more panel or from the retail
 * screen's menu. confirm accepts the dialog that going on duty raises. setUp clears the static
 * duty fields in both Parameter and MainActivity, because statics outlive a single test in one
 * run. Device output is recorded so slips can be read back through Devices.lines. more is also
 * used by the other test classes to reach the settings.
 */
package com.bw.cloudpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.TextView;

import com.bw.RepastPosActivity.Repast_MainActivity;
import com.bw.cloudpos.common.Parameter;
import com.bw.cloudpos.common.down_parameter;
import com.bw.weiyunpos.repast.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Going on duty and shift change, from the restaurant and the retail screens. */
@RunWith(RobolectricTestRunner.class)
public class ShiftChangeTest {

	@Before
	public void setUp() throws Exception {
		Till.fresh();
		// a new process: nobody on duty
		Parameter.isdangban = false;
		Parameter.deal_no = "";
		MainActivity.isdangban = false;
		MainActivity.deal_no = "";
		// the built-in printer, as the settings store it
		RuntimeEnvironment.getApplication().getSharedPreferences("LINE", 0).edit().putInt("PRINT", 4).commit();
		Devices.watch();
	}

	@After
	public void tearDown() {
		Devices.unwatch();
	}

	/** The restaurant screen's "更多" panel. */
	static GridView more(Repast_MainActivity main) {
		main.findViewById(R.id.butand_much_more).performClick();
		// The panel appears after the click, so the test polls for the grid before returning it.
		Till.waitFor(() -> main.findViewById(R.id.grid_moresetting) != null);
		return main.findViewById(R.id.grid_moresetting);
	}

	static void confirm() {
		// Takes the newest alert dialog, so it must run right after the click that raised it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Till.waitFor(() -> true);
	}

	@Test
	public void goOnDutyThenShiftChangeTotalsClosesPrintsAndUploads() throws Exception {
		Repast_MainActivity main = Robolectric.buildActivity(Repast_MainActivity.class, Till.loginAndSync()).setup().get();
		GridView more = more(main);
		more.performItemClick(null, 9, 9); // 轮流当班
		confirm();
		assertEquals("当班成功！", ShadowToast.getTextOfLatestToast());
		String deal = Parameter.deal_no;
		// Going on duty opens a pos_deal row for the new deal_no with an empty end_date.
		assertEquals("", Till.query("up.db", "select end_date from pos_deal where deal_no = ?", deal));

		Devices.sale("S1", "11", deal, 100, new String[] { "100" }, new double[] { 100 });
		Devices.sale("S2", "11", deal, 30, new String[] { "500" }, new double[] { 30 });
		// The two sales total 130 (100 under payment code 100, 30 under 500); the recharge adds 50
		// plus 10.
		Devices.recharge("880001", "50", "10", deal);

		more.performItemClick(null, 8, 8); // 交接班
		Activity shift = Robolectric.buildActivity(ChangeShiftsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		TextView recharge = shift.findViewById(R.id.textdangban_chongzhije);
		// The recharge total is filled in later than the other fields, so it is polled for before
		// the rest are read.
		Till.waitFor(() -> "50.00".equals(recharge.getText().toString()));
		assertEquals("001", text(shift, R.id.textdangban_shouyingyuan));
		assertEquals("01", text(shift, R.id.textdangban_jihao));
		assertEquals("2", text(shift, R.id.textdangban_kaidanzhangshu));
		// 100 + 30 + 50 + 10 = 190.
		assertEquals("190.00", text(shift, R.id.textdangban_shixiaojine)); // sales + recharge + bonus
		// 100 under payment code 100 plus the 50 recharged gives 150; the 30 under code 500 is
		// left out.
		assertEquals("150.00", text(shift, R.id.textdangban_yingjiaojine)); // cash + recharged cash
		// The S2 sale's 30 shows here as 30.0, while the slip prints it as 30.00.
		assertEquals("30.0", text(shift, R.id.text_weixin));

		shift.findViewById(R.id.butdangban_jiaoban).performClick();
		// Closing the shift goes back to WelcomeActivity.
		assertEquals(WelcomeActivity.class.getName(), shadowOf(shift).getNextStartedActivity().getComponent().getClassName());
		List<String> slip = Devices.lines("[printer] ");
		assertTrue(slip.toString(), slip.contains(" 收银员 ：001            机号:01"));
		assertTrue(slip.toString(), slip.contains("实销金额：190.00"));
		assertTrue(slip.toString(), slip.contains("微信金额：30.00"));
		assertTrue(slip.toString(), slip.contains("会员充值金额：50.00"));
		// The upload runs in the background. The query returns null once pos_deal has no rows
		// left, and then the deal must appear among the uploads.
		Till.waitFor(() -> Till.query("up.db", "select deal_no from pos_deal") == null);
		assertTrue(Devices.uploads().contains(deal));
		assertEquals("交班成功", Till.query("up.db", "select oper_txt from pos_log where oper_type = '31'"));
	}

	@Test
	public void heldBillBlocksShiftChange() throws Exception {
		Repast_MainActivity main = Robolectric.buildActivity(Repast_MainActivity.class, Till.loginAndSync()).setup().get();
		Devices.exec("down.db", "insert into sys_system values (1, 'posInFetchNoExit', '1')");
		// Reloads the parameters so the inserted posInFetchNoExit setting is in effect before
		// going on duty.
		new down_parameter().assignment();
		GridView more = more(main);
		more.performItemClick(null, 9, 9);
		confirm();
		// H1 has no payment rows, so it stays as a held bill under this duty.
		Devices.sale("H1", "21", Parameter.deal_no, 28, new String[0], new double[0]);

		more.performItemClick(null, 8, 8);
		Activity shift = Robolectric.buildActivity(ChangeShiftsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		shift.findViewById(R.id.butdangban_jiaoban).performClick();
		assertEquals("当前还有挂单，请先结算或删除", ShadowToast.getTextOfLatestToast());
		// The blocked close starts no screen and leaves the deal open with an empty end_date.
		assertNull(shadowOf(shift).getNextStartedActivity());
		assertEquals("", Till.query("up.db", "select end_date from pos_deal"));
	}

	@Test
	public void withoutNetworkTheShiftClosesAndPrintsWithoutTheRechargeLookup() {
		Repast_MainActivity main = Robolectric.buildActivity(Repast_MainActivity.class, Till.loginAndSync()).setup().get();
		GridView more = more(main);
		more.performItemClick(null, 9, 9);
		confirm();
		String deal = Parameter.deal_no;
		ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is removed after going on duty but before the shift screen opens. The screen
		// warns when it opens and still closes the shift.
		shadowOf(network).setActiveNetworkInfo(null);

		more.performItemClick(null, 8, 8);
		Activity shift = Robolectric.buildActivity(ChangeShiftsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("当前没有网络，无法获取会员充值金额", ShadowToast.getTextOfLatestToast());
		shift.findViewById(R.id.butdangban_jiaoban).performClick();
		assertTrue(Devices.lines("[printer] ").contains(" 当班号：" + deal));
		assertEquals(WelcomeActivity.class.getName(), shadowOf(shift).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void retailShiftSlipBreaksDownTheShiftByDish() throws Exception {
		Till.loginAndSync();
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		main.findViewById(R.id.butmove).performClick();
		GridView menu = main.findViewById(R.id.moveListView);
		// The retail menu puts duty at 8 and shift change at 7, one below the restaurant panel.
		menu.performItemClick(null, 8, 8); // 当班
		confirm();
		String deal = MainActivity.deal_no;
		assertTrue(MainActivity.isdangban);
		// 100 paid and 44 given back leave 56, the same amount as the detail row below.
		Devices.sale("R1", "11", deal, 56, new String[] { "100", "100" }, new double[] { 100, -44 }); // paid 100, change 44
		// Ties item 101, quantity 2 and amount 56 to sheet R1, with the same softid as the app's
		// other rows.
		Devices.exec("up.db", "insert into pos_detail (softid, sheet_no, sheet_sort, item_id, sub_qty, real_amt, cls_no)"
				+ " values (?, 'R1', 1, 101, 2, 56, '01')", WelcomeActivity.SOFTID);

		menu.performItemClick(null, 7, 7); // 交班
		Activity shift = Robolectric.buildActivity(ChangeShiftsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Selects the breakdown by dish before closing, so the slip lists dishes.
		shift.findViewById(R.id.radioButton_food_name).performClick();
		shift.findViewById(R.id.butdangban_jiaoban).performClick();
		List<String> slip = Devices.lines("[printer] ");
		assertTrue(slip.toString(), slip.contains(" 当班号：" + deal));
		// The pattern accepts 2 or 2.0 and 56 or 56.0, whichever way the slip formats the numbers.
		assertTrue(slip.toString(), slip.stream().anyMatch(l -> l.matches("宫保鸡丁\\s+2(\\.0)?\\s+56(\\.0)?"))); // once, whatever its pay rows
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
