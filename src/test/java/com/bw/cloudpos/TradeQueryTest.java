package com.bw.cloudpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bw.weiyunpos.repast.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Past sales on the retail screen: the trade query, whole-bill returns and item returns. */
@RunWith(RobolectricTestRunner.class)
public class TradeQueryTest {


	@Before
	public void setUp() throws Exception {
		Till.fresh();
		// the built-in receipt printer, as chosen in the settings screen
		RuntimeEnvironment.getApplication().getSharedPreferences("LINE", Context.MODE_PRIVATE).edit().putInt("PRINT", 4).commit();
	}

	/** The sale just made is browsed, reprinted, marked as not uploaded and then found by its number. */
	@Test
	public void pastSaleIsBrowsedReprintedMarkedNotUploadedAndSearched() {
		MainActivity main = Till.retailOnDuty();
		Till.scan(main, "101");
		main = screen(Till.payCash(main, "30"));
		// With the network on, the sale is uploaded in the background; without this wait, the
		// query below could run before the row reaches pos_master_bak and return null.
		Till.waitFor(() -> Till.query("up.db", "select sheet_no from pos_master_bak") != null); // uploaded
		String sheet = Till.query("up.db", "select sheet_no from pos_master_bak");
		shadowOf((GridView) main.findViewById(R.id.moveListView)).performItemClick(3);
		InquireActivity inquire = Robolectric.buildActivity(InquireActivity.class, Till.next(main)).setup().get();
		EditText number = inquire.findViewById(R.id.editText_inquire);
		ListView lines = inquire.findViewById(R.id.listView_inquire);
		// The trade query opens on the latest sale, so its number field already holds that sheet.
		assertEquals(sheet, number.getText().toString());
		assertEquals(1, lines.getAdapter().getCount());
		assertEquals(2, ((ListView) inquire.findViewById(R.id.listView_listView_inquire_2)).getAdapter().getCount()); // cash and change

		// With no sale after the latest one, the next-bill button only shows a toast.
		inquire.findViewById(R.id.butxiayidan_inquire).performClick();
		assertEquals(inquire.getString(R.string.Without_the_next_single), ShadowToast.getTextOfLatestToast());

		String receipt = Till.printed(() -> inquire.findViewById(R.id.butbudaxiaopiao_inquire).performClick());
		// Paying 30 for the single item, the reprinted receipt shows the change as -2.00.
		assertTrue(receipt, receipt.contains("[printer] 1   宫保鸡丁") && receipt.contains("找零金额：-2.00"));

		// Marking the sale as not uploaded moves its master row from pos_master_bak back to
		// pos_master.
		inquire.findViewById(R.id.ButStatusChange).performClick();
		Till.confirm();
		assertEquals(sheet, Till.query("up.db", "select sheet_no from pos_master"));
		assertNull(Till.query("up.db", "select sheet_no from pos_master_bak"));

		// An unknown number only toasts, naming that number; the adapter is kept so the search
		// below can show it was replaced.
		number.setText("X" + sheet);
		inquire.findViewById(R.id.btn_inquire).performClick();
		assertEquals(inquire.getString(R.string.There_is_no_order_number) + "X" + sheet, ShadowToast.getTextOfLatestToast());
		ListAdapter shown = lines.getAdapter();
		number.setText(sheet);
		inquire.findViewById(R.id.btn_inquire).performClick();
		// A new adapter proves the search loaded its result rather than leaving the old list in
		// place.
		assertNotSame(shown, lines.getAdapter());
		assertEquals(1, lines.getAdapter().getCount());
	}

	/**
	 * With one sale on screen, another sale searched by its number is the one returned: its master is marked,
	 * its lines and amount negated, the drawer opens and the return prints; searched again, it can't be returned twice.
	 */
	@Test
	public void searchedSaleIsReturnedWholeWithDrawerAndReceipt() {
		MainActivity main = Till.retailOnDuty();
		// The active network is kept so it can be restored once both sales are made offline.
		ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo online = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null); // both sales stay in pos_master, where the search looks
		Till.scan(main, "101");
		main = screen(Till.payCash(main, "30"));
		Till.scan(main, "102");
		main = screen(Till.payCash(main, "30"));
		shadowOf(network).setActiveNetworkInfo(online);

		// The return screen opens on one of the two sales; the other is searched by its number, so
		// the search is what picks the sale returned.
		RefundActivity refund = refund(main);
		String browsed = ((TextView) refund.findViewById(R.id.textxiaoshoudan)).getText().toString();
		String other = Till.query("up.db", "select sheet_no from pos_master where sheet_no <> ?", browsed);
		String amount = Till.query("up.db", "select pay_amt from pos_master where sheet_no = ?", other);
		((EditText) refund.findViewById(R.id.editTextBarcode)).setText(other);
		refund.findViewById(R.id.btnSearchBarcode).performClick();
		assertEquals(other, ((TextView) refund.findViewById(R.id.textxiaoshoudan)).getText().toString());

		String printed = Till.printed(() -> {
			refund.findViewById(R.id.butquerantuihuo).performClick();
			Till.confirm();
		});
		assertTrue(printed, printed.contains("[cash drawer] kick") && printed.contains("(按单退货)"));
		// Only the searched sale gets ret_flag 1; the browsed one stays 0.
		assertEquals("1", Till.query("up.db", "select ret_flag from pos_master where sheet_no = ?", other));
		assertEquals("0", Till.query("up.db", "select ret_flag from pos_master where sheet_no = ?", browsed));
		// The return is written as a new sheet of type 31 whose pay_amt is the original amount
		// negated, and whose detail line holds the same item with quantity -1.
		String returned = Till.query("up.db", "select sheet_no from pos_v_master where sheet_type = '31'");
		assertEquals(-Double.valueOf(amount), Double.valueOf(Till.query("up.db", "select pay_amt from pos_v_master where sheet_no = ?", returned)), 0);
		assertEquals(Till.query("up.db", "select item_id from pos_detail where sheet_no = ?", other),
				Till.query("up.db", "select item_id from pos_v_detail where sheet_no = ? and sub_qty = -1", returned));

		// The sale screen started after the return opens a second return screen; searching the
		// same sheet finds ret_flag set, and the return is refused with a toast.
		RefundActivity again = refund(screen(Till.next(refund)));
		((EditText) again.findViewById(R.id.editTextBarcode)).setText(other);
		again.findViewById(R.id.btnSearchBarcode).performClick();
		again.findViewById(R.id.butquerantuihuo).performClick();
		assertEquals(again.getString(R.string.Unable_to_return_a_single), ShadowToast.getTextOfLatestToast());
	}

	/** In return mode an item sold earlier is returned through the check-out as a negative sale; the mode can't change with lines in the sale. */
	@Test
	public void returnModeSellsItemsBackAsNegativeSheet() {
		MainActivity main = Till.retailOnDuty();
		GridView menu = main.findViewById(R.id.moveListView);
		// Item 5 switches the screen into return mode, shown in the sale-way label.
		shadowOf(menu).performItemClick(5);
		TextView saleWay = main.findViewById(R.id.textViewSaleWay);
		assertEquals(main.getString(R.string.goods_returned_note), saleWay.getText().toString());
		Till.scan(main, "101");
		// With a scanned line still in the sale, pressing 5 again is refused, so the mode stays as
		// it was.
		shadowOf(menu).performItemClick(5);
		assertEquals("还有商品没有结算，请先结算", ShadowToast.getTextOfLatestToast());

		// Checking out in return mode with 28 writes a type 31 sheet of -28 with quantity -1, and
		// the next sale screen is back in sales mode.
		MainActivity next = screen(Till.payCash(main, "28"));
		assertEquals("31", Till.query("up.db", "select sheet_type from pos_v_master"));
		assertEquals(-28.0, Double.valueOf(Till.query("up.db", "select pay_amt from pos_v_master")), 0);
		assertEquals(-1.0, Double.valueOf(Till.query("up.db", "select sub_qty from pos_v_detail")), 0);
		assertEquals(next.getString(R.string.sales_ticket), ((TextView) next.findViewById(R.id.textViewSaleWay)).getText().toString());
	}

	/** The sale screen that an intent opens. */
	private static MainActivity screen(Intent intent) {
		// setup runs create, start and resume, so Till's lifecycle callback records the screen and
		// the next fresh() closes it.
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** The whole-bill return screen, from the more menu (4). */
	private static RefundActivity refund(MainActivity main) {
		// Item 4 of the more menu starts RefundActivity; Till.next waits for that intent and the
		// screen is built from it.
		shadowOf((GridView) main.findViewById(R.id.moveListView)).performItemClick(4);
		return Robolectric.buildActivity(RefundActivity.class, Till.next(main)).setup().get();
	}
}
