package com.bw.cloudpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.bw.RepastPosActivity.Repast_InquireActivity;
import com.bw.cloudpos.data.jxc_stockResult;
import com.bw.cloudpos.entitydata.bi_item_1;
import com.bw.weiyunpos.repast.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The retail screen's more menu: stock query, item query and going to the background. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {

	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Till.fresh();
		main = Till.retailOnDuty();
	}

	/** The stock of a barcode at the branch chosen in the spinner comes from the server; an unknown code finds nothing. */
	@Test
	public void stockOfAnItemIsQueriedAtABranch() {
		Stock_searchActivity stock = Robolectric.buildActivity(Stock_searchActivity.class, open(6)).setup().get();
		Spinner branches = stock.findViewById(R.id.spinner1);
		assertEquals(2, branches.getCount()); // 000101 and 000102, under branch 0001
		branches.setSelection(1);
		Till.waitFor(() -> true);
		EditText code = stock.findViewById(R.id.editTextBarcode);
		ListView rows = stock.findViewById(R.id.listView1);
		code.setText("6900000000024");
		stock.findViewById(R.id.but_queding).performClick();
		Till.waitFor(() -> rows.getAdapter() != null);
		jxc_stockResult row = (jxc_stockResult) rows.getAdapter().getItem(0);
		assertEquals("矿泉水", row.getItem_name());
		assertEquals(120.0, Double.valueOf(row.getStock_qty()), 0); // at 000102, the store room

		code.setText("no such goods");
		stock.findViewById(R.id.but_queding).performClick();
		Till.waitFor(() -> "没有相关商品".equals(ShadowToast.getTextOfLatestToast()));

		// a reply that is not JSON, such as a proxy's error page
		stock.stock.sendMessage(android.os.Message.obtain(null, 0, "<html>502 Bad Gateway</html>"));
		Till.waitFor(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** An item picked in the item query is added to the sale; leaving with 返回 adds nothing. */
	@Test
	public void itemPickedInItemQueryIsAddedToTheSale() {
		Intent query = open(14);
		Repast_InquireActivity inquire = Robolectric.buildActivity(Repast_InquireActivity.class, query).setup().get();
		inquire.findViewById(R.id.button1).performClick();
		assertTrue(inquire.isFinishing());
		assertNull(shadowOf(inquire).getResultIntent());

		query = open(14);
		inquire = Robolectric.buildActivity(Repast_InquireActivity.class, query).setup().get();
		((EditText) inquire.findViewById(R.id.editText1)).setText("宫保");
		ListView items = inquire.findViewById(R.id.listView1);
		assertEquals(1, items.getAdapter().getCount());
		shadowOf(items).performItemClick(0);
		Till.confirm();
		assertEquals(101, shadowOf(inquire).getResultCode());
		shadowOf(main).receiveResult(query, 101, shadowOf(inquire).getResultIntent());
		ListView lines = main.findViewById(R.id.listview_saleFlow);
		assertEquals(1, lines.getAdapter().getCount());
		assertEquals("宫保鸡丁", ((bi_item_1) lines.getAdapter().getItem(0)).getItem_name());
	}

	/** The menu leaves the till running in the background and shows the home screen. */
	@Test
	public void tillGoesToTheBackground() {
		IntoTheBackgroundActivity background = Robolectric.buildActivity(IntoTheBackgroundActivity.class, open(15)).setup().get();
		Intent home = shadowOf(background).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(background.isFinishing());
		assertTrue(!main.isFinishing());
	}

	/** Taps an entry of the more menu and returns the screen it opens. */
	private Intent open(int position) {
		shadowOf((GridView) main.findViewById(R.id.moveListView)).performItemClick(position);
		return Till.next(main);
	}
}
