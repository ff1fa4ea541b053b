/*
 * Runs each printer type, as stored under "PRINT" in the "LINE" preferences, through a login on
 * the restaurant screen, a duty start and the shift change, then checks the lines that Devices
 * captured under the "[printer] " prefix. setUp resets the duty and Bluetooth statics and
 * registers one bonded printer, and Devices.watch and unwatch bracket every test. The order
 * matters: login must run before shift or settings, and the duty number is read after shift so the
 * slip can be matched against it. The last test cycles the "SHOW" preference through three
 * customer display types on fresh retail screens.
 */
package com.bw.cloudpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bw.RepastPosActivity.Repast_MainActivity;
import com.bw.cloudpos.Bluetooth.PrefTool;
import com.bw.cloudpos.L51BTDM_Bluetooth.BluetoothDeviceList;
import com.bw.cloudpos.common.Parameter;
import com.bw.weiyunpos.repast.R;

import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The printer types of the settings, each through the shift slip with the type stored as the settings store it (the
 * built-in posin printer, type 4, prints the slips of ShiftChangeTest), and the customer display types.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { LinkStandIns.BluetoothPrinter.class, LinkStandIns.UsbPrinter.class })
public class PrinterTest {
	// Address of the single bonded device; choose expects the list entry to read "BT-58", a
	// newline, then this address.
	private static final String PRINTER = "00:11:22:33:44:55";

	// Enabled in setUp; the resume test switches it off to make the slip wait.
	private BluetoothAdapter bluetooth;
	// Set only by login; shift and settings read its more menu, so a test calling them without
	// login fails on null.
	private Repast_MainActivity main;

	@Before
	public void setUp() throws Exception {
		Till.fresh();
		// a new process: nobody on duty, no Bluetooth printer connected
		Parameter.isdangban = false;
		// Cleared so that each test compares its slip with the duty number its own shift()
		// produced.
		Parameter.deal_no = "";
		// Both statics start empty, so the L51 test takes the "打印机未连接" path and can wait on
		// isConnected becoming true.
		PreferencesActivity.mPrinter = null;
		PreferencesActivity.isConnected = false;
		bluetooth = BluetoothAdapter.getDefaultAdapter();
		shadowOf(bluetooth).setEnabled(true);
		BluetoothDevice printer = bluetooth.getRemoteDevice(PRINTER);
		shadowOf(printer).setName("BT-58");
		shadowOf(bluetooth).setBondedDevices(Set.of(printer));
		// Starts capturing device output; tearDown's unwatch must pair with it or capture leaks
		// into the next test.
		Devices.watch();
	}

	@After
	public void tearDown() {
		Devices.unwatch();
	}

	/** Stores the printer type as the settings do, then logs in on the restaurant screen. */
	private void login(int printType) {
		// commit writes the type before returning, so the restaurant screen built on the next line
		// already sees it.
		RuntimeEnvironment.getApplication().getSharedPreferences("LINE", 0).edit().putInt("PRINT", printType).commit();
		main = Robolectric.buildActivity(Repast_MainActivity.class, Till.loginAndSync()).setup().get();
	}

	/** Goes on duty and opens the shift change, once its recharge lookup has answered. */
	private Activity shift() {
		GridView more = ShiftChangeTest.more(main);
		// Position 9 goes on duty once confirmed; position 8 then opens the shift change, whose
		// intent is built below.
		more.performItemClick(null, 9, 9);
		ShiftChangeTest.confirm();
		more.performItemClick(null, 8, 8);
		Activity shift = Robolectric.buildActivity(ChangeShiftsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Taken right after setup, this is the recharge lookup's dialog; waiting for it to hide
		// makes sure the shift figures are loaded before handing over.
		Dialog lookup = ShadowDialog.getLatestDialog();
		Till.waitFor(() -> !lookup.isShowing());
		return shift;
	}

	private Activity settings() {
		// Position 15 of the more menu opens the settings screen.
		ShiftChangeTest.more(main).performItemClick(null, 15, 15);
		return Robolectric.buildActivity(PreferencesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** Picks the bonded printer in a device list (BluetoothDeviceList or BlueToothSettingActivity). */
	private static void choose(Activity list) {
		ListView devices = list.findViewById(R.id.list_devices);
		assertEquals("BT-58\n" + PRINTER, devices.getAdapter().getItem(0));
		devices.performItemClick(null, 0, 0);
	}

	private static void assertSlipPrinted(String deal) {
		// Only output with the printer prefix counts, so customer display or serial lines cannot
		// satisfy these checks.
		List<String> printed = Devices.lines("[printer] ");
		assertTrue(printed.toString(), printed.stream().anyMatch(l -> l.contains("收银员交班")));
		assertTrue(printed.toString(), printed.stream().anyMatch(l -> l.contains(" 当班号：" + deal)));
	}

	private static void assertBackToLogin(Activity shift) {
		// A finished handover always ends by starting the login screen.
		assertEquals(WelcomeActivity.class.getName(), shadowOf(shift).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void a1088Printer() {
		login(2);
		Activity shift = shift();
		// Read after going on duty and before the click, since the slip must carry this exact
		// number.
		String deal = Parameter.deal_no;
		shift.findViewById(R.id.butdangban_jiaoban).performClick();
		assertSlipPrinted(deal);
		// Type 2 also ends the slip with a paper cut.
		assertTrue(Devices.lines("[printer] ").contains("<cut>"));
		assertBackToLogin(shift);
	}

	@Test
	public void lakalaPrintDevice() {
		login(6);
		Activity shift = shift();
		String deal = Parameter.deal_no;
		shift.findViewById(R.id.butdangban_jiaoban).performClick();
		assertSlipPrinted(deal);
		// Type 6 prints the title in size 24, centred.
		assertTrue(Devices.lines("[printer] ").contains("收银员交班 <size 24, center>"));
		assertBackToLogin(shift);
	}

	@Test
	public void usbPrinterFoundInItsSettings() {
		login(5);
		Activity settings = settings();
		settings.findViewById(R.id.but_YML).performClick(); // USB打印设置, shown for the USB type
		Activity usb = Robolectric.buildActivity(YMLActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		TextView state = usb.findViewById(R.id.text_usb_state);
		assertEquals("未找到USB打印机", state.getText().toString());
		UsbManager manager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
		// The boolean grants permission for the device, so the search below can connect without a
		// prompt.
		shadowOf(manager).addOrUpdateUsbDevice(LinkStandIns.usbPrinter(), true); // plugged in
		usb.findViewById(R.id.but_usb_search).performClick();
		assertEquals("已连接USB打印机：/dev/bus/usb/001/002", state.getText().toString());

		Activity shift = shift();
		String deal = Parameter.deal_no;
		shift.findViewById(R.id.butdangban_jiaoban).performClick();
		assertSlipPrinted(deal);
		assertBackToLogin(shift);
	}

	@Test
	public void bluetoothPrinterChosenInTheSettingsPrintsTheSlip() {
		login(1);
		Activity settings = settings();
		settings.findViewById(R.id.radioButton_bluetooth).performClick(); // 蓝牙打印
		settings.findViewById(R.id.but_test).performClick(); // 连接蓝牙打印机: no printer chosen yet
		Intent pick = shadowOf(settings).getNextStartedActivity();
		Activity chooser = Robolectric.buildActivity(BlueToothSettingActivity.class, pick).setup().get();
		choose(chooser);
		Till.waitFor(chooser::isFinishing);
		// The chooser keeps the address in the shared preferences under "address", which later
		// prints use without asking.
		assertEquals(PRINTER, PrefTool.getStringPerferences(chooser, "address", "0"));
		// The chooser's result code alone tells the settings to connect and print its test page,
		// so no data is passed.
		shadowOf(settings).receiveResult(pick, shadowOf(chooser).getResultCode(), null);
		assertTrue(Devices.lines("[printer] ").contains("<ESC 21 10>打印测试")); // the settings' test page

		Activity shift = shift();
		String deal = Parameter.deal_no;
		shift.findViewById(R.id.butdangban_jiaoban).performClick(); // the chosen printer: no chooser now
		// Bluetooth printing runs off the main thread, so the test polls until a line carries the
		// duty number.
		Till.waitFor(() -> Devices.lines("[printer] ").stream().anyMatch(l -> l.contains(deal)));
		assertSlipPrinted(deal);
		assertBackToLogin(shift);
	}

	@Test
	public void bluetoothSwitchedOnResumesTheWaitingSlip() {
		login(3);
		PrefTool.setStringsave(RuntimeEnvironment.getApplication(), "address", PRINTER); // chosen earlier
		// With the adapter off, the handover turns it on but holds the slip until the state
		// broadcast arrives.
		shadowOf(bluetooth).setEnabled(false);
		Activity shift = shift();
		String deal = Parameter.deal_no;
		shift.findViewById(R.id.butdangban_jiaoban).performClick();
		assertTrue(bluetooth.isEnabled());
		assertTrue(Devices.lines("[printer] ").isEmpty());

		// the system tells that Bluetooth is on
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
				.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
		Till.waitFor(() -> Devices.lines("[printer] ").stream().anyMatch(l -> l.contains(deal)));
		assertEquals("蓝牙已打开！", ShadowToast.getTextOfLatestToast());
		assertSlipPrinted(deal);
		assertBackToLogin(shift);
	}

	@Test
	public void l51PrinterConnectedInTheSettingsPrintsTheSlip() {
		login(7);
		Activity settings = settings();
		settings.findViewById(R.id.but_test).performClick(); // no printer yet: pick one
		// The first press finds no printer connected and opens the device list instead.
		assertEquals("打印机未连接", ShadowToast.getTextOfLatestToast());
		Intent pick = shadowOf(settings).getNextStartedActivity();
		Activity list = Robolectric.buildActivity(BluetoothDeviceList.class, pick).setup().get();
		choose(list);
		// Unlike the other chooser, this list returns the address in its result intent.
		shadowOf(settings).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		// Connecting is asynchronous; the test press below only prints once isConnected is set.
		Till.waitFor(() -> PreferencesActivity.isConnected);
		settings.findViewById(R.id.but_test).performClick();
		assertTrue(Devices.lines("[printer] ").contains("connected to " + PRINTER));

		Activity shift = shift();
		String deal = Parameter.deal_no;
		shift.findViewById(R.id.butdangban_jiaoban).performClick();
		assertSlipPrinted(deal);
		assertBackToLogin(shift);
	}

	@Test
	public void customerDisplayTypes() {
		// Only the login and data sync are needed here; the restaurant screen is never built.
		Till.loginAndSync();
		// Each row holds the SHOW value, the output prefix of that display, and the line it must
		// show for a total of 0.
		String[][] shown = { { "2", "[customer display] ", "row 0, col 0: 合计:       0.0" },
				{ "3", "[serial /dev/ttyS5] ", "<ESC 73 32><ESC 51 41>0.0" }, { "4", "[customer display] ", "0.0" } };
		for (String[] display : shown) {
			RuntimeEnvironment.getApplication().getSharedPreferences("LINE", 0).edit()
					.putInt("SHOW", Integer.parseInt(display[0])).commit();
			// A new retail screen per type, so each one reads the SHOW value just stored.
			MainActivity retail = Robolectric.buildActivity(MainActivity.class,
					new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
			retail.findViewById(R.id.butmove).performClick();
			((GridView) retail.findViewById(R.id.moveListView)).performItemClick(null, 9, 9); // 清单: the total is 0
			Till.waitFor(() -> Devices.lines(display[1]).contains(display[2]));
		}
	}
}
