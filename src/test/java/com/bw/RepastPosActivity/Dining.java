package com.bw.RepastPosActivity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import com.bw.cloudpos.DownloadActivity;
import com.bw.cloudpos.Till;
import com.bw.weiyunpos.repast.R;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Test helpers for the restaurant screen: open it behind the licence check, order from the grid, pay in cash. */
final class Dining {

	static final String MANAGER = "A0:A1:A2:A3:A4:A5:A6:A7:A8:A9:AA:AB:AC:AD:AE:AF:AG:AH:AI:AJ:AK:AL:AM:AN:AO:AP";

	private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private static PrintStream stdout;

	private Dining() {
	}

	/**
	 * Logs oper in behind the licence check, syncs, builds the restaurant screen from the sync's intent, starts a
	 * shift from the more menu (position 9) and goes back to the dishes.
	 */
	static Repast_MainActivity open(String oper, String grant) {
		Activity sync = Robolectric.buildActivity(DownloadActivity.class, Till.login(oper, grant)).setup().get();
		return onDuty(Till.next(sync));
	}

	/** Builds the restaurant screen from the intent that opens it, starts a shift and goes back to the dishes. */
	static Repast_MainActivity onDuty(Intent restaurant) {
		Repast_MainActivity main = Robolectric.buildActivity(Repast_MainActivity.class, restaurant).setup().get();
		more(main, 9);
		if (shown() != null) {
			confirm();
		}
		dishes(main);
		return main;
	}

	/** Back to the dishes panel (消费, ConsumeFragment). */
	static void dishes(Repast_MainActivity main) {
		main.findViewById(R.id.butconsume).performClick();
		Till.waitFor(() -> main.findViewById(R.id.grid_view) != null);
	}

	/** Taps row position of the more menu (SettingFragment). */
	static void more(Repast_MainActivity main, int position) {
		main.findViewById(R.id.butand_much_more).performClick();
		Till.waitFor(() -> main.findViewById(R.id.grid_moresetting) != null);
		tap(main.findViewById(R.id.grid_moresetting), position);
	}

	/** Taps the dishes at these positions of the first department's grid (101 宫保鸡丁 28, 102 鱼香肉丝 26, 103 麻婆豆腐 18). */
	static void order(Repast_MainActivity main, int... positions) {
		for (int p : positions) {
			tap(main.findViewById(R.id.grid_view), p);
		}
	}

	static void tap(AdapterView<?> view, int p) {
		view.performItemClick(view.getAdapter().getView(p, null, view), p, view.getAdapter().getItemId(p));
		Till.waitFor(() -> true);
	}

	/** Types the tendered amount and presses 结算. */
	static void settle(Repast_MainActivity main, String amount) {
		((EditText) main.findViewById(R.id.editText1)).setText(amount);
		main.findViewById(R.id.but_settle).performClick();
		Till.waitFor(() -> true);
	}

	/** The alert dialog on screen (not a progress dialog), or null. */
	static AlertDialog shown() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() && !(d instanceof ProgressDialog) ? d : null;
	}

	/** Its message. */
	static String message() {
		return String.valueOf(shadowOf(shown()).getMessage());
	}

	/** Presses the positive button of the alert dialog on screen. */
	static void confirm() {
		shown().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Till.waitFor(() -> true);
	}

	/** The activity that screen started for a result, built from the intent it sent. */
	static <T extends Activity> T started(Activity screen, Class<T> type) {
		Intent intent = shadowOf(screen).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** From now on keeps a copy of standard output (the device and kitchen stand-ins print there). */
	static void capture() {
		out.reset();
		if (stdout == null) {
			stdout = System.out;
			System.setOut(new PrintStream(new OutputStream() {
				private final ByteArrayOutputStream line = new ByteArrayOutputStream();

				@Override
				public synchronized void write(int b) {
					out.write(b);
					line.write(b);
					if (b == '\n') {
						stdout.print(line.toString(StandardCharsets.UTF_8));
						line.reset();
					}
				}
			}, true, StandardCharsets.UTF_8));
		}
	}

	/** Standard output as it was before capture(). */
	static void release() {
		if (stdout != null) {
			System.out.flush();
			System.setOut(stdout);
			stdout = null;
		}
	}

	/** What standard output showed since capture(). */
	static String printed() {
		return out.toString(StandardCharsets.UTF_8);
	}
}
