/*
 * Queues two kitchen orders by settling two cash sales while the kitchen print address points at a
 * port with no listener. The test then works the offline data screen. With no active network its
 * upload is refused. Both tab captions must keep enough contrast against their backgrounds. The
 * first queued order is deleted from pos_print. The remaining order is sent once the print address
 * points at the stub print server, which leaves the queue empty.
 */
package com.bw.RepastPosActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.ListView;

import com.bw.cloudpos.Till;
import com.bw.cloudpos.common.Parameter;
import com.bw.weiyunpos.repast.R;

import java.net.ServerSocket;
import java.net.URI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Offline data (未上传数据) from the restaurant screen's header: queued kitchen orders are deleted or sent again. */
@RunWith(RobolectricTestRunner.class)
public class RepastOfflineDataTest {

	@Before
	public void setUp() throws Exception {
		Till.fresh();
		// capture is paired with release in tearDown, which JUnit runs even when the test fails.
		Dining.capture();
	}

	@After
	public void tearDown() {
		Dining.release();
	}

	@Test
	public void queuedKitchenOrdersAreDeletedOrSentAgain() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String host = URI.create(Parameter.http).getHost();
		// Binding port 0 lets the system pick a free port. Closing the socket right away leaves a
		// port with nothing listening, so kitchen sends to it fail and the orders stay queued.
		int closed;
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		app.getSharedPreferences("SHEZHI_IP", Context.MODE_PRIVATE).edit().putString("IP", host + ":" + closed)
				.putBoolean("If_Kitchen_Print", true).commit();
		Repast_MainActivity main = Dining.open("001", Dining.MANAGER);
		Dining.order(main, 0);
		String deleted = Repast_MainActivity.XiaoshouDAN;
		Dining.settle(main, "28");
		Dining.confirm();
		Dining.order(main, 1);
		String resent = Repast_MainActivity.XiaoshouDAN;
		Dining.settle(main, "26");
		Dining.confirm();
		// The queueing happens apart from the confirm, so the test waits until both sheets are in
		// pos_print before opening the offline screen.
		Till.waitFor(() -> "2".equals(Till.query("up.db", "select count(*) from pos_print")));

		main.findViewById(R.id.but_offline).performClick();
		Repast_Off_Line_DataActivity offline = Dining.started(main, Repast_Off_Line_DataActivity.class);
		ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is saved before being cleared so it can be put back after the
		// no-network check.
		NetworkInfo wifi = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		offline.findViewById(R.id.but_UpData).performClick();
		assertEquals("没有网络，无法上传", ShadowToast.getTextOfLatestToast());
		shadowOf(network).setActiveNetworkInfo(wifi);

		offline.findViewById(R.id.but_Kitchen_play).performClick();
		for (int tab : new int[] { R.id.but_sell, R.id.but_Kitchen_play }) { // light grey and blue (chosen) captions both read
			Button button = offline.findViewById(tab);
			// The contrast ratio is (lighter + 0.05) / (darker + 0.05). For example, text of
			// luminance 1.0 on a background of 0.2 gives 1.05 / 0.25 = 4.2, which passes the
			// threshold of 2.
			float text = Color.luminance(button.getCurrentTextColor());
			float back = Color.luminance(((ColorDrawable) button.getBackground()).getColor());
			assertTrue(tab + " " + text + " on " + back, (Math.max(text, back) + 0.05) / (Math.min(text, back) + 0.05) >= 2);
		}
		ListView kitchen = offline.findViewById(R.id.listView2);
		Dining.tap(kitchen, 1); // row 0 is the 删除全部 header
		// Row 1 names the first settled sale, so the rows follow the order in which the sales were
		// queued.
		assertEquals("是否删除单号：" + deleted, Dining.message());
		Dining.confirm();
		// Only the second sheet is left, so group_concat returns that one sheet number alone.
		assertEquals(resent, Till.query("up.db", "select group_concat(sheet_no) from pos_print"));

		Parameter.print_http = host + ":" + Integer.getInteger("cloudstub.print", 7788); // as the settings screen sets it
		offline.findViewById(R.id.but_UpData).performClick();
		// The screen finishing is taken as the end of the resend.
		Till.waitFor(offline::isFinishing);
		assertTrue(Dining.printed().contains("==== 厨房单 " + resent));
		assertEquals("0", Till.query("up.db", "select count(*) from pos_print"));
	}
}
