/*
 * Opens the settings screen (PreferencesActivity) the way a user does, from item 15 of the
 * restaurant screen's more panel. It checks that each choice lands in the preferences file and key
 * that other screens read. setUp seeds LINE and Stock values first, so the tests can also see
 * which stored values the screen keeps. The tests cover the print and peripheral pages and pages
 * hidden from the tabs. They also cover the kitchen print server test, the Bluetooth device list
 * and the scale settings screen. Each follow-on screen is built from the intent the settings
 * screen starts.
 */
package com.bw.cloudpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.bw.RepastPosActivity.Repast_MainActivity;
import com.bw.cloudpos.Bluetooth.PrefTool;
import com.bw.weiyunpos.repast.R;

import java.net.URI;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings (PreferencesActivity) from the restaurant screen, its Bluetooth setting and scale settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Rebuilt in setUp for each test; click and type act on this screen.
	 */
	private Activity settings;

	@Before
	public void setUp() throws Exception {
		Till.fresh();
		// an earlier session chose the English customer display and the stock of the second branch
		prefs("LINE").edit().putInt("SHOW", 4).commit();
		// Seeded before the restaurant screen starts; the first test checks that opening the stock
		// page keeps 000102.
		prefs("Stock").edit().putInt("stock_int", 1).putString("stock_branch_no_son", "000102").commit();
		Repast_MainActivity main = Robolectric.buildActivity(Repast_MainActivity.class, Till.loginAndSync()).setup().get();
		ShiftChangeTest.more(main).performItemClick(null, 15, 15); // 设置
		settings = Robolectric.buildActivity(PreferencesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/**
	 * Mode 0 is MODE_PRIVATE; the same name opens the same file the app's screens use.
	 */
	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	private void click(int id) {
		settings.findViewById(id).performClick();
	}

	private void type(int id, String text) {
		((EditText) settings.findViewById(id)).setText(text);
	}

	@Test
	public void settingsAreStoredWhereTheScreensReadThem() {
		// 打印 page: paper width, printer type, copies
		click(R.id.Radio_80);
		// Radio_80 writes 7 to Intpinming in SHEZHI, not to LINE.
		assertEquals(7, prefs("SHEZHI").getInt("Intpinming", 0));
		click(R.id.radioButton_yitidayin1);
		// Choosing this printer stores PRINT 4 and also makes the extra checkbox visible.
		assertEquals(4, prefs("LINE").getInt("PRINT", 0));
		assertEquals(View.VISIBLE, settings.findViewById(R.id.checkbox).getVisibility());
		click(R.id.button_xiaopiaofenshu_jia);
		// One press of the plus button leaves 2 copies stored.
		assertEquals(2, prefs("SHEZHI").getInt("Intfenshu", 0));
		assertEquals(4, prefs("LINE").getInt("SHOW", 0)); // kept by the printer change

		// 外设 page: customer display, card reader
		click(R.id.butpreferences3_1);
		// SHOW 4 from setUp is shown as the English display radio.
		assertTrue(((RadioButton) settings.findViewById(R.id.radioButton_SHOW_English)).isChecked());
		click(R.id.radioButton_SHOW_Chinese);
		assertEquals("机型不匹配", ShadowToast.getTextOfLatestToast());
		// The Chinese display is refused on this device with a toast; SHOW falls to 1 and the None
		// radio is checked instead.
		assertEquals(1, prefs("LINE").getInt("SHOW", 0));
		assertTrue(((RadioButton) settings.findViewById(R.id.radioButton_SHOW_None)).isChecked());
		click(R.id.radioButton_SHOW_baoyin);
		// The other display choice is accepted and stores 2.
		assertEquals(2, prefs("LINE").getInt("SHOW", 0));
		click(R.id.radioButton_byic);
		assertEquals(1, prefs("LINE").getInt("card_type", 0));

		// the pages this build hides from its tabs: stock branch, scale type
		click(R.id.butpreferences1_1);
		assertEquals("000102", prefs("Stock").getString("stock_branch_no_son", "")); // kept on opening
		((Spinner) settings.findViewById(R.id.spinner1)).setSelection(0);
		// The spinner's listener writes the branch later, so the value is polled for; position 0
		// gives 000101.
		Till.waitFor(() -> "000101".equals(prefs("Stock").getString("stock_branch_no_son", "")));
		click(R.id.butpreferences4_1);
		click(R.id.radioButton1_3);
		// radioButton1_3 stores scale type 3, the value ScaleTest uses for its serial scale.
		assertEquals(3, prefs("LINE").getInt("electronic", 0));

		click(R.id.backtrack);
		// Leaving with the back button sets result code 101.
		assertEquals(101, shadowOf(settings).getResultCode());
	}

	@Test
	public void kitchenServerAddressIsTestedAgainstTheServer() {
		// the kitchen print server stand-in: the server stand-in's host, its own port
		String[] ip = URI.create(System.getProperty("pos.server", "http://127.0.0.1:8070/")).getHost().split("\\.");
		String port = String.valueOf(Integer.getInteger("cloudstub.print", 7788));
		click(R.id.butpreferences3_1);
		type(R.id.editText1_ip, ip[0]);
		type(R.id.editText2_ip, ip[1]);
		type(R.id.editText3_ip, ip[2]);
		// The fourth field is left empty, so the test stops at a toast before any connection.
		type(R.id.editText4_ip, "");
		type(R.id.editText5_ip, port);
		click(R.id.button1_ip);
		assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());

		type(R.id.editText4_ip, ip[3]);
		click(R.id.button1_ip);
		// The connection test runs in the background, so its success toast is polled for. Only
		// then are the joined address and port expected under IP.
		Till.waitFor(() -> "服务器连接成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(String.join(".", ip) + ":" + port, prefs("SHEZHI_IP").getString("IP", ""));

		click(R.id.checkBox_Kitchen);
		// The kitchen check box writes its flag to SHEZHI_IP with the address.
		assertTrue(prefs("SHEZHI_IP").getBoolean("If_Kitchen_Print", false));
	}

	@Test
	public void bluetoothPrinterChosenInTheBluetoothSetting() {
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		shadowOf(bluetooth).setEnabled(true);
		BluetoothDevice printer = bluetooth.getRemoteDevice("00:11:22:33:44:55");
		shadowOf(printer).setName("BT-58");
		// The only bonded device, so it is row 0 of the list.
		shadowOf(bluetooth).setBondedDevices(Set.of(printer));
		click(R.id.butpreferences4_1);
		click(R.id.butBluetooth); // 蓝牙设置
		Activity choose = Robolectric.buildActivity(Sett_BluetoothActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		((ListView) choose.findViewById(R.id.list_devices)).performItemClick(null, 0, 0);
		Till.waitFor(choose::isFinishing);
		// Picking a row finishes with result code 10 and stores the device's address under
		// "address" through PrefTool.
		assertEquals(10, shadowOf(choose).getResultCode());
		assertEquals("00:11:22:33:44:55", PrefTool.getStringPerferences(choose, "address", "0"));
	}

	@Test
	public void scaleSettingsAreStoredForTheScaleScreen() {
		// The scale page's test button opens ScalesActivity.
		click(R.id.butpreferences4_1);
		click(R.id.butTEST); // 秤测试
		Activity scales = Robolectric.buildActivity(ScalesActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		((EditText) scales.findViewById(R.id.edit_scale_port)).setText("/dev/ttyS1");
		((EditText) scales.findViewById(R.id.edit_scale_baudrate)).setText("4800");
		((EditText) scales.findViewById(R.id.edit_scale_address)).setText("98:D3:31");
		scales.findViewById(R.id.but_scale_save).performClick();
		// "98:D3:31" has three of the six pairs, so saving is refused with a toast and the screen
		// stays open.
		assertEquals("蓝牙地址格式不正确", ShadowToast.getTextOfLatestToast());
		((EditText) scales.findViewById(R.id.edit_scale_address)).setText("00:11:22:33:44:55");
		scales.findViewById(R.id.but_scale_save).performClick();
		// A full address saves and finishes. The port is kept as text, the baud rate is parsed to
		// an int, and each value goes to SHEZHI.
		assertTrue(scales.isFinishing());
		assertEquals("/dev/ttyS1", prefs("SHEZHI").getString("mPort", ""));
		assertEquals(4800, prefs("SHEZHI").getInt("mBaudrate", 0));
		assertEquals("00:11:22:33:44:55", prefs("SHEZHI").getString("address", ""));
	}
}
