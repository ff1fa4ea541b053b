package com.bw.RepastPosActivity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bw.cloudpos.DownloadActivity;
import com.bw.cloudpos.MainActivity;
import com.bw.cloudpos.Till;
import com.bw.cloudpos.common.Parameter;
import com.bw.cloudpos.entitydata.bi_item;
import com.bw.weiyunpos.repast.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The restaurant screen as its user drives it (test helper for the ordering jobs). */
final class Screen {

	static final String MANAGER = "A0:A1:A2:A3:A4:A5:A6:A7:A8:A9:AA:AB:AC:AD:AE:AF:AG:AH:AI:AJ:AK:AL:AM:AN:AO:AP";
	static final String CASHIER = "A1:A3:A5:A6";

	final Repast_MainActivity main;

	private Screen(Repast_MainActivity main) {
		this.main = main;
	}

	/** A fresh till, operator oper logged in behind the licence check and synced, on the restaurant screen. */
	static Screen open(String oper, String grant) throws Exception {
		Till.fresh();
		// what a new start of the app has (these live in statics for the whole test JVM)
		Parameter.isdangban = false;
		Parameter.deal_no = "";
		Parameter.isRefund = false;
		MainActivity.vip_id = "";
		MainActivity.sale_man = null;
		Repast_MainActivity.Sum = "0.0";
		Repast_MainActivity.GetItmeId = "";
		Intent download = Till.login(oper, grant);
		Activity sync = Robolectric.buildActivity(DownloadActivity.class, download).setup().get();
		Intent restaurant = Till.next(sync);
		return new Screen(Robolectric.buildActivity(Repast_MainActivity.class, restaurant).setup().get());
	}

	static void idle() {
		ShadowLooper.idleMainLooper();
	}

	<T extends View> T view(int id) {
		return main.findViewById(id);
	}

	void click(int id) {
		view(id).performClick();
		idle();
	}

	/** Taps the more-menu row shown as caption ("10.轮流当班"). */
	void menu(String caption) {
		click(R.id.butand_much_more);
		tap(view(R.id.grid_moresetting), caption);
	}

	/** Taps the entry of a grid or list whose row shows the text. */
	static void tap(AdapterView<?> grid, String text) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View row = grid.getAdapter().getView(i, null, (ViewGroup) grid);
			if (shows(row, text)) {
				grid.performItemClick(row, i, grid.getAdapter().getItemId(i));
				idle();
				return;
			}
		}
		throw new AssertionError("no entry " + text);
	}

	/** The texts of a grid's entries (their first TextView). */
	static String entries(AdapterView<?> grid) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View row = grid.getAdapter().getView(i, null, (ViewGroup) grid);
			sb.append(sb.length() == 0 ? "" : ",").append(((TextView) row.findViewById(R.id.textView1)).getText());
		}
		return sb.toString();
	}

	private static boolean shows(View view, String text) {
		if (view instanceof TextView) {
			return text.equals(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Clicks the first view under root that shows the text (department and sub-class buttons). */
	static void press(View root, String text) {
		View found = find(root, text);
		if (found == null) {
			throw new AssertionError("no button " + text);
		}
		found.performClick();
		idle();
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Starts a shift from the more-menu. */
	void shift() {
		menu("10.轮流当班");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		click(R.id.butconsume);
	}

	/** Taps a dish in the ordering grid and waits until the bill has the given number of rows (stock check). */
	void order(String dish, int rows) {
		tap(view(R.id.grid_view), dish);
		Till.waitFor(() -> bill().getAdapter().getCount() == rows);
	}

	ListView bill() {
		return view(R.id.listView1);
	}

	bi_item row(int i) {
		return (bi_item) bill().getAdapter().getItem(i);
	}

	/** The bill's rows as "name×qty@price". */
	String rows() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bill().getAdapter().getCount(); i++) {
			bi_item item = row(i);
			sb.append(sb.length() == 0 ? "" : ",").append(item.getItem_name()).append("×")
					.append(item.getNumber() * item.getRadix()).append("@").append(item.getSale_prc());
		}
		return sb.toString();
	}

	/** Selects bill row i, as the user's tap does. */
	void select(int i) {
		bill().performItemClick(null, i, i);
		idle();
	}

	/** The selected row's +, − or 折 button (R.id.but_jia / but_jian / but_zhe). */
	void rowButton(int i, int id) {
		View row = bill().getAdapter().getView(i, null, bill());
		row.findViewById(id).performClick();
		idle();
	}

	String total() {
		return ((TextView) view(R.id.textView13)).getText().toString();
	}

	Intent started() {
		return shadowOf(main).getNextStartedActivity();
	}

	static String names(java.util.List<com.bw.cloudpos.data.bi_taste> tastes) {
		StringBuilder sb = new StringBuilder();
		for (com.bw.cloudpos.data.bi_taste t : tastes) {
			sb.append(sb.length() == 0 ? "" : ",").append(t.getTaste_name());
		}
		return sb.toString();
	}

	/** The sale of sheet no. that the back office received (its line in the server stand-in's uploads), or null. */
	static String upload(String sheet) {
		try {
			java.nio.file.Path file = java.nio.file.Path.of(System.getProperty("cloudstub.state", "target/cloudstub"), "uploads.txt");
			if (!java.nio.file.Files.exists(file)) {
				return null;
			}
			for (String line : java.nio.file.Files.readAllLines(file)) {
				if (line.contains("\"" + sheet + "\"")) {
					return line;
				}
			}
			return null;
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	/** The more-menu's row captions. */
	static String captions(AdapterView<?> grid) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View row = grid.getAdapter().getView(i, null, (ViewGroup) grid);
			sb.append(sb.length() == 0 ? "" : ",").append(((TextView) row.findViewById(R.id.Text_Preferences)).getText());
		}
		return sb.toString();
	}
}
