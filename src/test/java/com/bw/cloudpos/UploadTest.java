package com.bw.cloudpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.bw.RepastPosActivity.Repast_MainActivity;
import com.bw.RepastPosActivity.Repast_Off_Line_DataActivity;
import com.bw.cloudpos.data.pos_detail;
import com.bw.weiyunpos.repast.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sales to the server: after each sale and from the not-yet-uploaded lists. Sales are made on the retail screen. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

	@Before
	public void setUp() throws Exception {
		Till.fresh();
	}

	/** After the sale, UpData uploads it and moves it from pos_master/detail/pay to their _bak tables. */
	@Test
	public void saleIsUploadedAndMovedToBakTables() throws Exception {
		Till.loginAndSync();
		String sheet = Till.sellRetail("101");
		Till.waitFor(() -> "1".equals(Till.query("up.db", "select count(*) from pos_master_bak where sheet_no = ?", sheet)));
		assertEquals("0", Till.query("up.db", "select count(*) from pos_master"));
		assertEquals("0", Till.query("up.db", "select count(*) from pos_detail"));
		assertEquals("0", Till.query("up.db", "select count(*) from pos_pay"));
		assertEquals("101", Till.query("up.db", "select item_id from pos_detail_bak where sheet_no = ?", sheet));
		assertEquals("2", Till.query("up.db", "select count(*) from pos_pay_bak where sheet_no = ?", sheet)); // cash and change
		assertEquals(1, StartupTest.uploads("sale", sheet));
	}

	/**
	 * Retail: the list shows the sale made offline and its lines; upload needs a network, then goes through the
	 * sync, which returns here (no restaurant screen) with the sale uploaded.
	 */
	@Test
	public void notYetUploadedListUploadsThroughSyncAndReturns() {
		Till.loginAndSync();
		Till.network(false);
		String sheet = Till.sellRetail("101");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.textUp).performClick();
		NotYetUploadActivity list = Robolectric.buildActivity(NotYetUploadActivity.class, Till.next(main)).setup().get();
		ListView orders = list.findViewById(R.id.list_dingdan);
		assertEquals(1, orders.getAdapter().getCount());
		assertEquals(sheet, orders.getAdapter().getItem(0));
		shadowOf(orders).performItemClick(0);
		ListView lines = list.findViewById(R.id.list_xiangqing);
		assertEquals("宫保鸡丁", ((pos_detail) lines.getAdapter().getItem(0)).getItem_name());

		list.findViewById(R.id.butuploading).performClick();
		assertEquals("没有网络，无法上传", ShadowToast.getTextOfLatestToast());
		Till.network(true);
		list.findViewById(R.id.butuploading).performClick();
		DownloadActivity sync = Robolectric.buildActivity(DownloadActivity.class, Till.next(list)).setup().get();
		Till.waitFor(sync::isFinishing);
		assertNull(shadowOf(sync).getNextStartedActivity());
		assertEquals(101, shadowOf(sync).getResultCode());
		Till.waitFor(() -> "0".equals(Till.query("up.db", "select count(*) from pos_master")));
		assertEquals("1", Till.query("up.db", "select count(*) from pos_master_bak where sheet_no = ?", sheet));
	}

	/** Restaurant: the off-line data screen lists the pending sale; upload goes through the sync, which returns (no second restaurant screen). */
	@Test
	public void offLineDataScreenUploadsThroughSyncAndReturns() {
		Intent restaurant = Till.loginAndSync();
		Till.network(false);
		String sheet = Till.sellRetail("101");
		Till.network(true);
		Repast_MainActivity main = Robolectric.buildActivity(Repast_MainActivity.class, restaurant).setup().get();
		main.findViewById(R.id.but_offline).performClick();
		Repast_Off_Line_DataActivity offline = Robolectric.buildActivity(Repast_Off_Line_DataActivity.class, Till.next(main))
				.setup().get();
		ListView sales = offline.findViewById(R.id.listView1);
		assertEquals(sheet, sales.getAdapter().getItem(0));

		offline.findViewById(R.id.but_UpData).performClick();
		DownloadActivity sync = Robolectric.buildActivity(DownloadActivity.class, Till.next(offline)).setup().get();
		Till.waitFor(sync::isFinishing);
		assertNull(shadowOf(sync).getNextStartedActivity());
		Till.waitFor(() -> "0".equals(Till.query("up.db", "select count(*) from pos_master")));
		assertEquals("1", Till.query("up.db", "select count(*) from pos_master_bak where sheet_no = ?", sheet));
	}
}
