/*
 * Drives a cash sale on the restaurant screen and then its trade query, checking the sheet list,
 * search, reprint, whole refund and the supervisor grant against printed output and the up.db
 * tables. The query helper keeps the sale's sheet number in the shared field, and both tests
 * compare against it. setUp resets the till, stores the LINE/PRINT setting and starts capturing
 * device output; tearDown releases the capture.
 */
package com.bw.RepastPosActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;

import com.bw.cloudpos.Till;
import com.bw.weiyunpos.repast.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Trade query (交易查询) from the restaurant screen's more menu: list, search, reprint, whole-sheet refund. */
@RunWith(RobolectricTestRunner.class)
public class RepastTradeQueryTest {

	private String sheet;

	@Before
	public void setUp() throws Exception {
		Till.fresh();
		RuntimeEnvironment.getApplication().getSharedPreferences("LINE", Context.MODE_PRIVATE).edit().putInt("PRINT", 4).commit();
		Dining.capture();
	}

	@After
	public void tearDown() {
		Dining.release();
	}

	/** The reprint shows the sheet's own number and payments; the refund pays back what was kept, net of change. */
	@Test
	public void reprintAndRefundASheet() {
		Repast_TradeQueryActivity query = query("001", Dining.MANAGER);
		ListView sheets = query.findViewById(R.id.listView_sheetnos);
		// Each test makes only one sale, so the list's first row must be that sheet.
		assertEquals(sheet, sheets.getAdapter().getItem(0));
		EditText search = query.findViewById(R.id.editSearch);
		// No such sheet exists, so the search answers with a "not found" toast naming the typed
		// number.
		search.setText("0001");
		query.findViewById(R.id.butSearch).performClick();
		assertEquals("没有订单号：0001", ShadowToast.getTextOfLatestToast());
		search.setText(sheet);
		query.findViewById(R.id.butSearch).performClick();

		Dining.capture();
		query.findViewById(R.id.butAnewPrint).performClick();
		String receipt = Dining.printed();
		assertTrue(receipt.contains("[printer]     单号  : " + sheet));
		// The change is the 50 tendered minus the 46.00 due, so 4.00.
		assertTrue(receipt.contains("[printer] 找零金额：4.00"));
		// The cash line shows the 46.00 kept, not the 50 handed over.
		assertTrue(receipt.contains("[printer] 现金支付付款：46.00"));
		assertTrue(receipt.contains("[printer] 补打小票"));

		query.findViewById(R.id.butAllRefund).performClick();
		// Net of change: 50 − 4.00 = 46.00 is paid back.
		assertEquals("应退金额：46.00", Dining.message());
		Dining.confirm();
		assertEquals("1", Till.query("up.db", "select ret_flag from pos_v_master where sheet_no = ?", sheet));
		// The return is its own sheet of type '31', and it books the refund as one negative
		// payment.
		assertEquals(-46.0, Double.parseDouble(Till.query("up.db", "select p.pay_amt from pos_v_master m, pos_v_pay p"
				+ " where m.sheet_type = '31' and p.sheet_no = m.sheet_no")), 0.001);
		// A second whole refund of the same sheet is refused.
		query.findViewById(R.id.butAllRefund).performClick();
		assertEquals("无法退单", ShadowToast.getTextOfLatestToast());
	}

	/** A cashier without the reprint grant (A2) reprints once a supervisor authorises it. */
	@Test
	public void cashierReprintsWithASupervisor() {
		// This grant list has no A2, so the reprint needs a supervisor.
		Repast_TradeQueryActivity query = query("002", "A1:A3:A5:A6");
		Dining.capture();
		query.findViewById(R.id.butAnewPrint).performClick();
		// Nothing prints before the grant dialog is confirmed.
		assertTrue(Dining.printed().isEmpty());
		Dialog grant = ShadowDialog.getLatestDialog();
		((EditText) grant.findViewById(R.id.edit_grant_oper)).setText("001");
		((EditText) grant.findViewById(R.id.edit_grant_pw)).setText("123456");
		grant.findViewById(R.id.but_grant_ok).performClick();
		assertTrue(Dining.printed().contains("[printer]     单号  : " + sheet));
	}

	/** Sells 宫保鸡丁 and 麻婆豆腐 (46.00) for 50 cash as oper, then opens trade query from the more menu. */
	private Repast_TradeQueryActivity query(String oper, String grant) {
		Repast_MainActivity main = Dining.open(oper, grant);
		Dining.order(main, 0, 2);
		sheet = Repast_MainActivity.XiaoshouDAN;
		Dining.settle(main, "50");
		Dining.confirm();
		// More-menu entry 6 is the one that starts trade query.
		Dining.more(main, 6);
		return Dining.started(main, Repast_TradeQueryActivity.class);
	}
}
