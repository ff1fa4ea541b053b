package com.bw.cloudpos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;

import com.bw.cloudpos.common.DBManager;
import com.bw.weiyunpos.repast.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cloudstub.CloudServer;

/**
 * Test helpers: a fresh till (no local databases), the server stand-in, a login behind the licence check
 * (what a login sets), the data sync, and waiting for the app's background threads.
 */
public final class Till {

	/** The screens shown since the last fresh(): the next one closes them. */
	private static final List<Activity> screens = new ArrayList<>();

	private Till() {
	}

	/**
	 * Empties the local databases and (re)starts the server stand-in with its data as shipped. As in a new process, no
	 * screen of an earlier test is left open (else it would draw, and set the sale screen's static total, later on).
	 */
	public static void fresh() throws Exception {
		for (Activity screen : screens) {
			try {
				if (screen.getWindow().getDecorView().isAttachedToWindow()) {
					screen.getWindowManager().removeViewImmediate(screen.getWindow().getDecorView());
				}
			} catch (IllegalStateException e) {
				// the window is gone; only the draw it had asked for went with the last test's main looper
			}
		}
		screens.clear();
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity screen) {
				screens.add(screen);
			}

			public void onActivityCreated(Activity screen, Bundle state) {}
			public void onActivityStarted(Activity screen) {}
			public void onActivityPaused(Activity screen) {}
			public void onActivityStopped(Activity screen) {}
			public void onActivitySaveInstanceState(Activity screen, Bundle state) {}
			public void onActivityDestroyed(Activity screen) {}
		});
		CloudServer.stop();
		CloudServer.start();
		File dir = new File(DBManager.DB_PATH);
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				// the databases are emptied in place: screens hold them open in static fields across tests
				if (file.getName().equals("up.db") || file.getName().equals("down.db")) {
					SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file.getPath(), null);
					for (String type : new String[] { "view", "table" }) {
						try (Cursor c = db.rawQuery("select name from sqlite_master where type = ? and name not in ('android_metadata', 'sqlite_sequence')", new String[] { type })) {
							while (c.moveToNext()) {
								db.execSQL("drop " + type + " \"" + c.getString(0) + "\"");
							}
						}
					}
					db.close();
				} else if (!file.getName().startsWith("up.db") && !file.getName().startsWith("down.db")) {
					file.delete();
				}
			}
		}
		new DBManager(RuntimeEnvironment.getApplication(), "down.db", R.raw.down).openDatabase().close();
		new DBManager(RuntimeEnvironment.getApplication(), "up.db", R.raw.up).openDatabase().close();
	}

	/**
	 * Sets what a successful login of operator oper (with its grant) sets, then hands the machine number to the
	 * login screen's hd1 as the server's getjh reply would; returns the DownloadActivity that it starts.
	 */
	public static Intent login(String oper, String grant) {
		WelcomeActivity.SOFTID = "1";
		WelcomeActivity.BRANCH_NO = "0001";
		WelcomeActivity.Oper_id = oper;
		WelcomeActivity.jurisdiction = grant;
		WelcomeActivity.key_up = "TESTKEY1234567890";
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		welcome.hd1.handleMessage(Message.obtain(null, 1, "{\"bResult\":true,\"oResult\":\"01\"}"));
		return shadowOf(welcome).getNextStartedActivity();
	}

	/** Logs in as the manager (all grants) and syncs; returns the screen that the sync opens. */
	public static Intent loginAndSync() {
		Intent download = login("001", "A0:A1:A2:A3:A4:A5:A6:A7:A8:A9:AA:AB:AC:AD:AE:AF:AG:AH:AI:AJ:AK:AL:AM:AN:AO:AP");
		Activity activity = Robolectric.buildActivity(DownloadActivity.class, download).setup().get();
		return next(activity);
	}

	/** Waits (up to 20 s) for the activity to start another one, running the main looper meanwhile. */
	public static Intent next(Activity activity) {
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	/** The live timer threads, as the scale screens poll with. */
	static Set<Thread> timers() {
		Set<Thread> timers = new HashSet<>();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("Timer-")) {
				timers.add(thread);
			}
		}
		return timers;
	}

	/** Runs the main looper, its clock going on as time passes (so that screens draw), until the condition holds, failing after 20 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			Assert.assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The first column of the first row of a query on down.db or up.db, or null. */
	public static String query(String db, String sql, String... args) {
		SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + db, null);
		try (Cursor cursor = database.rawQuery(sql, args)) {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			database.close();
		}
	}

	/** Types the enterprise id 1, the user (or quick account) and the password on the login keypad and confirms offline login. */
	public static WelcomeActivity offlineLogin(boolean quick, String user, String password) {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		if (quick) {
			welcome.findViewById(R.id.but_quick).performClick();
			type(welcome, R.id.edit_quick_softid, user);
			type(welcome, R.id.edit_quick_passwprd, password);
		} else {
			type(welcome, R.id.edit_softid, "1");
			type(welcome, R.id.edit_branch1, user);
			type(welcome, R.id.edit_passwprd1s, password);
		}
		welcome.findViewById(R.id.butwelcome1).performClick();
		AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
		Assert.assertEquals(welcome.getString(R.string.Offline_login), shadowOf(offline).getMessage().toString());
		offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return welcome;
	}

	/** Gives the field the focus (as a tap does) and taps the digits on the login keypad. */
	public static void type(WelcomeActivity welcome, int field, String digits) {
		welcome.findViewById(field).requestFocus();
		for (char digit : digits.toCharArray()) {
			welcome.findViewById(welcome.getResources().getIdentifier("buttonNum" + digit, "id", welcome.getPackageName()))
					.performClick();
		}
	}

	/** Switches the device's network on (an active Wi-Fi network) or off (no active network). */
	public static void network(boolean on) {
		android.net.ConnectivityManager manager = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
				android.net.NetworkInfo.State.CONNECTED) : null);
	}

	/**
	 * Sells one item on the retail screen (after a login): starts a shift, scans the code, pays 100 in cash and
	 * confirms; it ends back on the retail screen. Returns the sheet number.
	 */
	public static String sellRetail(String code) {
		MainActivity main = onDuty();
		scan(main, code);
		String sheet = MainActivity.XiaoshouDAN.replace("-", "");
		Assert.assertEquals(MainActivity.class.getName(), payCash(main, "100").getComponent().getClassName());
		return sheet;
	}

	/** The retail sale screen as the quick login opens it (after the sync), with a shift started (more menu 8). */
	public static MainActivity retailOnDuty() {
		loginAndSync();
		return onDuty();
	}

	/** The retail sale screen with a shift started (more menu 8). */
	public static MainActivity onDuty() {
		// a new process: nobody on duty, no member attached, not in return mode
		MainActivity.isdangban = false;
		MainActivity.vip_id = "";
		MainActivity.isshangpingtuihou = false;
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		shadowOf((GridView) main.findViewById(R.id.moveListView)).performItemClick(8);
		confirm();
		return main;
	}

	/** Presses the positive button of the latest alert dialog. */
	public static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Scans a code on the sale screen: the scanner types it and presses Enter. */
	public static void scan(MainActivity main, String code) {
		EditText barcode = main.findViewById(R.id.editTextBarcode);
		barcode.setText(code);
		barcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		barcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Checks the sale out in cash (SettlementActivity, amount typed, 确定, change confirmed); returns the next sale screen's intent. */
	public static Intent payCash(MainActivity main, String cash) {
		main.findViewById(R.id.butjiesuan).performClick();
		SettlementActivity settle = Robolectric.buildActivity(SettlementActivity.class, next(main)).setup().get();
		((EditText) settle.findViewById(R.id.edsetlem)).setText(cash);
		settle.findViewById(R.id.buttonSure).performClick();
		confirm();
		return next(settle);
	}

	/** What the device stand-ins (printer, cash drawer, card readers) write on standard output while the action runs. */
	public static String printed(Runnable action) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			action.run();
		} finally {
			System.setOut(old);
		}
		old.print(out.toString(StandardCharsets.UTF_8));
		return out.toString(StandardCharsets.UTF_8);
	}
}
