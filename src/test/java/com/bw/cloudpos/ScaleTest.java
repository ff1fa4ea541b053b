/*
 * Drives the weighing screen (ElectronicScaleActivity) with three kinds of scale. For each one it
 * checks the weight shown, the price derived from it and the result handed back. Each test stores
 * a scale type under "electronic" in LINE and then builds the screen from one shared weighed-item
 * intent. The scale data comes from SerialPort.receive, a Robolectric Bluetooth socket feeder, or
 * the WeightService binder registered for the "com.thyb.weight" action. Devices.watch records
 * device lines during each test, and tearDown stops recording and empties serial input. The last
 * test reaches the PES1380 screen through the settings and checks taring, a failing service and
 * the stored enable flag.
 */
package com.bw.cloudpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.os.RemoteException;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bw.RepastPosActivity.Repast_MainActivity;
import com.bw.cloudpos.pes1380.IWeight;
import com.bw.weiyunpos.repast.R;
import com.posin.device.SerialPort;
import com.thyb.weight.WeightService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Weighing on the serial, Bluetooth and PES1380 scales; PES1380 set-up from the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TargetSdkHost.class)
public class ScaleTest {
	/**
	 * One whole frame as the serial and Bluetooth tests feed it; the screen must show its
	 * "+001.250kg" as "1.250kg". Cut after 12 characters it splits into "ST,GS,+001.2" and
	 * "50kg\r\n".
	 */
	private static final String FRAME = "ST,GS,+001.250kg\r\n";

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// The till is reset before recording starts, so the lines read through Devices.lines
		// belong to this test only.
		Till.fresh();
		Devices.watch();
	}

	@After
	public void tearDown() {
		Devices.unwatch();
		// Empties the serial input so a frame queued by serialScale is not read by a later test's
		// port.
		SerialPort.receive("");
	}

	/** Stores the scale type as the settings do and logs in. */
	private void scaleType(int type) {
		// commit() writes synchronously, so the type is already stored when Till.login and the
		// screen read it.
		app.getSharedPreferences("LINE", 0).edit().putInt("electronic", type).commit();
		Till.login("001", "A1:A3:A4");
	}

	/** What the retail screen sends for a weighed item (6.00 a kg, the 4th of its grid). */
	private Activity weigh() {
		// Each call builds and sets up a new screen, which lets serialScale open a second one
		// after cancelling the first.
		return weighing().get();
	}

	private ActivityController<ElectronicScaleActivity> weighing() {
		// ID 3 comes back in the result intent that assertWeighed checks. The price 6.0 turns
		// 1.250 kg into 7.500 and 12.50 into 75.000.
		Intent intent = new Intent(app, ElectronicScaleActivity.class).putExtra("name", "散装大米").putExtra("unit_price", 6.0)
				.putExtra("unit", "kg").putExtra("ID", 3);
		return Robolectric.buildActivity(ElectronicScaleActivity.class, intent).setup();
	}

	/** The system binds the action "com.thyb.weight" to the scale service stand-in. */
	private IWeight scaleService() {
		// onBind(null) hands over the service's binder directly. Registering it for the action
		// makes any bindService for "com.thyb.weight" receive it. A later registration for the
		// same action replaces this one.
		android.os.IBinder binder = Robolectric.setupService(WeightService.class).onBind(null);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setAction("com.thyb.weight"),
				new ComponentName(app, WeightService.class), binder);
		return IWeight.Stub.asInterface(binder);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Confirms, then checks result code 101, the ID echoed from weighing(), and the weight as a
	 * double within 0.0001.
	 */
	private static void assertWeighed(Activity scale, double weight) {
		scale.findViewById(R.id.butConfirm).performClick();
		assertEquals(101, shadowOf(scale).getResultCode());
		assertEquals(3, shadowOf(scale).getResultIntent().getIntExtra("ID", -1));
		assertEquals(weight, shadowOf(scale).getResultIntent().getDoubleExtra("Weight", 0), 0.0001);
	}

	@Test
	public void serialScale() {
		scaleType(3);
		app.getSharedPreferences("SHEZHI", 0).edit().putString("mPort", "/dev/ttyS1").commit(); // as ScalesActivity stores it
		// A port is stored but nothing has been received yet, so confirming must end in a toast
		// rather than a weight. Cancel then closes this first screen.
		Activity noScale = weigh();
		noScale.findViewById(R.id.butConfirm).performClick();
		assertEquals("未检测到电子秤设备", ShadowToast.getTextOfLatestToast());
		noScale.findViewById(R.id.butCancel).performClick();

		// Queued before the screen opens so the port has the frame as soon as it is read.
		SerialPort.receive(FRAME);
		Activity scale = weigh();
		// Reading is polled for rather than asserted at once; the price follows as 1.250 × 6.00 =
		// 7.500.
		Till.waitFor(() -> "1.250kg".equals(text(scale, R.id.textView8)));
		assertEquals("7.500元", text(scale, R.id.textView9));
		assertTrue(Devices.lines("[serial /dev/ttyS1] ").contains("open 9600 baud, 8 data bits, parity 0, 1 stop bits, flow control 3"));
		assertWeighed(scale, 1.25);

		// leaving with the back key frees the port
		ActivityController<ElectronicScaleActivity> left = weighing();
		// Counts the close lines already logged, so the check below is exact. Back press plus
		// pause, stop and destroy must add exactly one close, neither none nor two.
		int closed = Collections.frequency(Devices.lines("[serial /dev/ttyS1] "), "close");
		left.get().onBackPressed();
		left.pause().stop().destroy();
		assertEquals(closed + 1, Collections.frequency(Devices.lines("[serial /dev/ttyS1] "), "close"));
	}

	@Test
	public void bluetoothScale() throws Exception {
		scaleType(2);
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		shadowOf(bluetooth).setEnabled(true);
		// the scale at the default address sends a frame, split over two reads
		BluetoothSocket link = bluetooth.getRemoteDevice("98:D3:31:F4:03:D2")
				.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
		// Only "ST,GS,+001.2" goes in first, which is not a complete frame.
		shadowOf(link).getInputStreamFeeder().write(FRAME.substring(0, 12).getBytes(StandardCharsets.US_ASCII));
		ElectronicScaleActivity scale = weighing().get();
		// Waits until the screen has stored exactly one received chunk, so the rest arrives as a
		// separate read. The size is read under the list's lock because another thread adds to it.
		Till.waitFor(() -> {
			synchronized (scale.mRecvData) {
				return scale.mRecvData.size() == 1;
			}
		});
		// "50kg\r\n" completes the frame; the screen must join both chunks to show 1.250kg.
		shadowOf(link).getInputStreamFeeder().write(FRAME.substring(12).getBytes(StandardCharsets.US_ASCII));
		Till.waitFor(() -> "1.250kg".equals(text(scale, R.id.textView8)));
		assertWeighed(scale, 1.25);
	}

	@Test
	public void pes1380ScaleWithTwoDecimals() throws Exception {
		scaleType(4);
		scaleService().reset();
		// With two decimals the raw 1250 reads as 12.50, which costs 12.50 × 6.00 = 75.000, and
		// 12.5 is returned.
		WeightService.setPointNumber(2);
		WeightService.setWeight(1250);
		try {
			// Threads alive before the screen opens. After pause the wait below passes only when
			// no timer thread started since then is left.
			Set<Thread> before = Till.timers();
			ActivityController<ElectronicScaleActivity> weighing = weighing();
			Activity scale = weighing.get();
			Till.waitFor(() -> "12.50".equals(text(scale, R.id.textView8)));
			Till.waitFor(() -> "75.000元".equals(text(scale, R.id.textView9)));
			assertWeighed(scale, 12.5);
			weighing.pause();
			Till.waitFor(() -> before.containsAll(Till.timers())); // polling stops
		} finally {
			// The point number is static on WeightService, so it is set back to 3 even when an
			// assertion fails. The settings test relies on 3, reading 300 as 0.300.
			WeightService.setPointNumber(3);
		}
	}

	@Test
	public void pes1380SetUpFromTheSettings() throws Exception {
		// Settings are item 15 of the more panel; butpreferences4_1 shows the scale page, where
		// but_PES1380 starts the PES1380 screen. That one intent opens all three screens below.
		Repast_MainActivity main = Robolectric.buildActivity(Repast_MainActivity.class, Till.loginAndSync()).setup().get();
		ShiftChangeTest.more(main).performItemClick(null, 15, 15);
		Activity settings = Robolectric.buildActivity(PreferencesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		settings.findViewById(R.id.butpreferences4_1).performClick();
		settings.findViewById(R.id.but_PES1380).performClick();
		Intent open = shadowOf(settings).getNextStartedActivity();

		// No service is registered for the action yet, so taring fails at once with a toast.
		Activity noScale = Robolectric.buildActivity(Pes1380Activity.class, open).setup().get(); // no scale service here
		button(noScale, "去皮").performClick();
		assertEquals("未检测到PES1380一体机电子秤", ShadowToast.getTextOfLatestToast());

		// a scale service that fails when read
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setAction("com.thyb.weight"),
				new ComponentName(app, WeightService.class), new IWeight.Stub() {
					public com.bw.cloudpos.pes1380.Weight getWeight() throws RemoteException {
						throw new RemoteException("scale service died");
					}

					public void setTare() throws RemoteException {
						throw new RemoteException("scale service died");
					}

					public void setZero() {
					}

					public void reset() {
					}

					public void doNumberTare(int tare) {
					}
				});
		// The first screen raised a toast with the same text. Without this reset the wait below
		// would pass before the failing screen shows anything.
		ShadowToast.reset();
		ActivityController<Pes1380Activity> failing = Robolectric.buildActivity(Pes1380Activity.class, open).setup();
		Till.waitFor(() -> "未检测到PES1380一体机电子秤".equals(ShadowToast.getTextOfLatestToast()));
		// Paused so this screen's polling stops before the next screen opens.
		failing.pause();

		// Registers the real service again in place of the failing binder; 300 at three decimals
		// reads as 0.300.
		scaleService().reset();
		WeightService.setWeight(300);
		Set<Thread> before = Till.timers();
		ActivityController<Pes1380Activity> polling = Robolectric.buildActivity(Pes1380Activity.class, open).setup();
		Activity pes = polling.get();
		Till.waitFor(() -> "0.300".equals(text(pes, R.id.etweight1)));
		button(pes, "去皮").performClick();
		// Taring moves the 300 reading into the tare field and zeroes the weight. The device log
		// shows the raw value 300.
		Till.waitFor(() -> "0.300".equals(text(pes, R.id.ettare1)) && "0.000".equals(text(pes, R.id.etweight1)));
		assertTrue(Devices.lines("[scale] ").contains("tare 300"));
		((CheckBox) pes.findViewById(R.id.checkBox1)).performClick(); // 启用 PES1380 电子秤
		// The check box stores ispes1380 straight away, so no wait is needed.
		assertTrue(app.getSharedPreferences("LINE", 0).getBoolean("ispes1380", false));
		polling.pause();
		Till.waitFor(() -> before.containsAll(Till.timers())); // polling stops
	}

	/** The button with exactly this text (the PES1380 screen's buttons have onClick handlers, no ids). */
	private static View button(Activity activity, String label) {
		ArrayList<View> found = new ArrayList<>();
		// FIND_VIEWS_WITH_TEXT matches any text containing the label, ignoring case, so the loop
		// keeps only an exact match. The first such view found is returned.
		activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (label.equals(((TextView) v).getText().toString())) {
				return v;
			}
		}
		// Fails the test instead of returning null.
		throw new AssertionError("no button " + label);
	}
}
