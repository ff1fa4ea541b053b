package com.bw.RepastPosActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.bw.cloudpos.PreferencesActivity;
import com.bw.cloudpos.Till;
import com.bw.cloudpos.WelcomeActivity;
import com.bw.cloudpos.common.Parameter;
import com.bw.weiyunpos.repast.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cash check-out on the restaurant screen: the sale, its receipt, the kitchen order, refund-sheet mode. */
@RunWith(RobolectricTestRunner.class)
public class RepastCheckoutTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		Till.fresh();
		Dining.capture();
	}

	@After
	public void tearDown() {
		Dining.release();
		WelcomeActivity.ismesh = true; // an offline login leaves it false for the whole process
	}

	/** The keypad's delete takes back the last key typed: 1, 2, delete, 5 tenders 15. */
	@Test
	public void keypadDeleteTakesBackTheLastKey() throws Exception {
		Repast_MainActivity main = Dining.open("001", Dining.MANAGER);
		Dining.order(main, 0);
		for (int key : new int[] {R.id.buttonNum1, R.id.buttonNum2, R.id.buttonNumDet, R.id.buttonNum5}) {
			main.findViewById(key).performClick();
		}
		assertEquals("15.00", ((EditText) main.findViewById(R.id.editText1)).getText().toString());
	}

	/** A cash sale is written, uploaded and printed, the drawer opens and the next sheet number shows. */
	@Test
	public void cashSaleIsSavedUploadedPrintedAndAdvancesTheSheet() throws Exception {
		app.getSharedPreferences("LINE", Context.MODE_PRIVATE).edit().putInt("PRINT", 4).commit();
		Repast_MainActivity main = Dining.open("001", Dining.MANAGER);
		Dining.order(main, 0);
		String sheet = Repast_MainActivity.XiaoshouDAN;
		Dining.settle(main, "20");
		assertEquals("收款金额小于应收金额！", ShadowToast.getTextOfLatestToast());
		// change of exactly 100.00
		Dining.settle(main, "128");
		assertEquals("收您：128  找零：100.00", Dining.message());
		Dining.confirm();
		Till.waitFor(() -> Till.query("up.db", "select sheet_no from pos_master_bak where sheet_no = ?", sheet) != null);
		assertEquals("11", Till.query("up.db", "select sheet_type from pos_master_bak where sheet_no = ?", sheet));
		assertEquals("-100", Till.query("up.db", "select pay_amt from pos_pay_bak where sheet_no = ? and pay_type = '00'", sheet));
		String uploads = Files.readString(Path.of(System.getProperty("cloudstub.state", "target/cloudstub"), "uploads.txt"));
		assertTrue(uploads.contains(sheet));
		String printed = Dining.printed();
		assertTrue(printed.contains("[cash drawer] kick"));
		assertTrue(printed.contains("[printer] <ESC 40>    工号  : 001"));
		assertTrue(printed.contains("[printer]     单号  : " + sheet));
		assertTrue(printed.contains("[printer] 现金支付付款：28.00"));
		String next = ((TextView) main.findViewById(R.id.textView14)).getText().toString().replace("-", "");
		assertEquals(Long.parseLong(sheet) + 1, Long.parseLong(next));
	}

	/** With the Bluetooth printer chosen, the receipt goes to the printer at the saved address. */
	@Test
	@Config(shadows = PrinterLink.class)
	public void receiptGoesToTheBluetoothPrinter() throws Exception {
		app.getSharedPreferences("LINE", Context.MODE_PRIVATE).edit().putInt("PRINT", 3).commit();
		app.getSharedPreferences("address", Context.MODE_PRIVATE).edit().putString("address", "00:11:22:33:AA:BB").commit();
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		InputStream printer = shadowOf(PrinterLink.socket()).getOutputStreamSink();
		ByteArrayOutputStream received = new ByteArrayOutputStream();
		Thread reader = new Thread(() -> {
			try {
				for (int b; (b = printer.read()) >= 0;) {
					received.write(b);
				}
			} catch (IOException e) {
				// the till closed the link
			}
		});
		reader.setDaemon(true);
		reader.start();
		Repast_MainActivity main = Dining.open("001", Dining.MANAGER);
		Dining.order(main, 2);
		String sheet = Repast_MainActivity.XiaoshouDAN;
		Dining.settle(main, "20");
		Dining.confirm();
		Charset gbk = Charset.forName("GBK");
		Till.waitFor(() -> received.toString(gbk).contains("找零金额：2.00"));
		assertTrue(received.toString(gbk).contains("单号  : " + sheet));
	}

	/**
	 * The Bluetooth printer stand-in: the till's insecure SPP link to any device is Robolectric's one device
	 * socket, whose output the test reads.
	 */
	@Implements(BluetoothDevice.class)
	public static class PrinterLink extends ShadowBluetoothDevice {
		@Implementation
		protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
			return createRfcommSocketToServiceRecord(uuid);
		}

		static BluetoothSocket socket() throws IOException {
			return BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB")
					.createRfcommSocketToServiceRecord(UUID.randomUUID());
		}
	}

	/** With kitchen printing on, the order reaches the kitchen print server; a failed send waits in pos_print. */
	@Test
	public void kitchenOrderIsSentOrQueued() throws Exception {
		String host = URI.create(Parameter.http).getHost();
		app.getSharedPreferences("SHEZHI_IP", Context.MODE_PRIVATE).edit() // as the settings screen stores them
				.putString("IP", host + ":" + Integer.getInteger("cloudstub.print", 7788))
				.putBoolean("If_Kitchen_Print", true).commit();
		Repast_MainActivity main = Dining.open("001", Dining.MANAGER);
		Dining.order(main, 0, 1);
		String sent = Repast_MainActivity.XiaoshouDAN;
		Dining.settle(main, "54");
		Dining.confirm();
		Till.waitFor(() -> Dining.printed().contains("==== 厨房单 " + sent));
		assertTrue(Dining.printed().contains("  鱼香肉丝 x 1.0"));

		int closed;
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		Parameter.print_http = host + ":" + closed; // what the settings screen sets for another address
		Dining.order(main, 2);
		String queued = Repast_MainActivity.XiaoshouDAN;
		Dining.settle(main, "18");
		Dining.confirm();
		Till.waitFor(() -> queued.equals(Till.query("up.db", "select sheet_no from pos_print")));
		assertEquals("1", Till.query("up.db", "select count(*) from pos_v_master where sheet_no = ?", queued));
	}

	/**
	 * Kitchen order after an offline login (only an online login sets the key): the order that can't be sent waits in pos_print,
	 * and the settings' kitchen server test gets its answer (its progress ends, the address is kept).
	 */
	@Test
	public void afterAnOfflineLoginTheKitchenOrderWaitsAndTheServerTestAnswers() {
		String host = URI.create(Parameter.http).getHost();
		String kitchen = host + ":" + Integer.getInteger("cloudstub.print", 7788);
		app.getSharedPreferences("SHEZHI_IP", Context.MODE_PRIVATE).edit().putString("IP", kitchen)
				.putBoolean("If_Kitchen_Print", true).commit();
		Till.loginAndSync();
		WelcomeActivity.key_up = null; // a new process, logged in offline
		Till.network(false);
		Repast_MainActivity main = Dining.onDuty(shadowOf(Till.offlineLogin(false, "001", "123456")).getNextStartedActivity());
		Dining.order(main, 1, 2);
		String sheet = Repast_MainActivity.XiaoshouDAN;
		Dining.settle(main, "50");
		Dining.confirm();
		Till.waitFor(() -> sheet.equals(Till.query("up.db", "select sheet_no from pos_print")));

		Dining.more(main, 15); // 设置
		PreferencesActivity settings = Dining.started(main, PreferencesActivity.class);
		settings.findViewById(R.id.butpreferences3_1).performClick();
		String[] parts = kitchen.split("[.:]");
		int[] fields = { R.id.editText1_ip, R.id.editText2_ip, R.id.editText3_ip, R.id.editText4_ip, R.id.editText5_ip };
		for (int i = 0; i < fields.length; i++) {
			((EditText) settings.findViewById(fields[i])).setText(parts[i]);
		}
		settings.findViewById(R.id.button1_ip).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		Till.waitFor(() -> !progress.isShowing());
		assertEquals(kitchen, app.getSharedPreferences("SHEZHI_IP", Context.MODE_PRIVATE).getString("IP", ""));
	}

	/** In refund-sheet mode the exact amount is paid back and the sheet is written as a refund (type 31). */
	@Test
	public void refundSheetModeWritesARefundSheet() {
		Repast_MainActivity main = Dining.open("001", Dining.MANAGER);
		Dining.more(main, 13);
		assertEquals("退货单：", ((TextView) main.findViewById(R.id.textView6s)).getText().toString());
		Dining.dishes(main);
		Dining.order(main, 0);
		String sheet = Repast_MainActivity.XiaoshouDAN;
		Dining.settle(main, "30");
		assertEquals("退货金额为：28.0", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.buttonNum10).performClick(); // the quick key showing the refund total
		assertEquals("商品退货，退您 28.0", Dining.message());
		Dining.confirm();
		Till.waitFor(() -> "1".equals(Till.query("up.db", "select count(*) from pos_v_pay where sheet_no = ?", sheet)));
		assertEquals("31", Till.query("up.db", "select sheet_type from pos_v_master where sheet_no = ?", sheet));
		assertEquals("1", Till.query("up.db", "select ret_flag from pos_v_master where sheet_no = ?", sheet));
		assertEquals("-1", Till.query("up.db", "select sub_qty from pos_v_detail where sheet_no = ?", sheet));
		assertEquals("-28", Till.query("up.db", "select pay_amt from pos_v_pay where sheet_no = ?", sheet));
		assertEquals("销售单：", ((TextView) main.findViewById(R.id.textView6s)).getText().toString());
	}
}
