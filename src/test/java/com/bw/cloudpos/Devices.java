package com.bw.cloudpos;

import android.database.sqlite.SQLiteDatabase;

import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.DES1;
import com.bw.cloudpos.common.MD5;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the shift, settings, printer and scale tests: what the device stand-ins write to standard output, rows a
 * sale leaves in up.db, what the server stand-in keeps.
 */
final class Devices {
	private static final PrintStream original = System.out;
	private static ByteArrayOutputStream seen;

	private Devices() {
	}

	/** From now on keeps what goes to standard output (still shown). */
	static void watch() {
		seen = new ByteArrayOutputStream();
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public synchronized void write(int b) {
				original.write(b);
				seen.write(b);
			}

			@Override
			public synchronized void write(byte[] b, int off, int len) {
				original.write(b, off, len);
				seen.write(b, off, len);
			}
		}, true, StandardCharsets.UTF_8));
	}

	static void unwatch() {
		System.out.flush();
		System.setOut(original);
	}

	/** The lines seen since watch() that begin with the prefix, without it. */
	static List<String> lines(String prefix) {
		System.out.flush();
		List<String> out = new ArrayList<>();
		for (String line : new String(seen.toByteArray(), StandardCharsets.UTF_8).split("\n")) {
			if (line.startsWith(prefix)) {
				out.add(line.substring(prefix.length()));
			}
		}
		return out;
	}

	/** Runs SQL on down.db or up.db, with parameters. */
	static void exec(String db, String sql, Object... args) {
		SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + db, null);
		try {
			database.execSQL(sql, args);
		} finally {
			database.close();
		}
	}

	/** What a finished sale leaves in up.db: the sheet of the shift and one payment row per pay way given. */
	static void sale(String sheetNo, String sheetType, String dealNo, double amount, String[] payWays, double[] payAmts) {
		exec("up.db", "insert into pos_master (softid, sheet_no, sheet_type, branch_no, oper_date, deal_no, oper_id, jh_no,"
				+ " org_amt, real_amt, pay_amt, ret_flag) values (?, ?, ?, ?, datetime('now'), ?, ?, ?, ?, ?, ?, '0')",
				WelcomeActivity.SOFTID, sheetNo, sheetType, WelcomeActivity.BRANCH_NO, dealNo, WelcomeActivity.Oper_id,
				WelcomeActivity.jh, amount, amount, amount);
		for (int i = 0; i < payWays.length; i++) {
			exec("up.db", "insert into pos_pay (softid, sheet_no, sheet_sort, oper_date, pay_type, pay_way, pay_amt)"
					+ " values (?, ?, ?, datetime('now'), '01', ?, ?)", WelcomeActivity.SOFTID, sheetNo, i + 1, payWays[i],
					payAmts[i]);
		}
	}

	/** A member recharge made during the shift, sent to the server stand-in as the member screen sends it. */
	static void recharge(String vipNo, String cash, String give, String dealNo) throws Exception {
		String json = "{\"vip_no\":\"" + vipNo + "\",\"add_cash\":\"" + cash + "\",\"give_amt\":\"" + give
				+ "\",\"deal_no\":\"" + dealNo + "\",\"oper_id\":\"" + WelcomeActivity.Oper_id + "\"}";
		String eds = DES1.EncryptAsDoNet(json, WelcomeActivity.key_up.substring(0, 8));
		String form = "json=" + URLEncoder.encode(eds, "UTF-8") + "&md5=" + URLEncoder.encode(MD5.toMD5(eds), "UTF-8")
				+ "&key=" + URLEncoder.encode(WelcomeActivity.key_up, "UTF-8");
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("pos.server", "http://127.0.0.1:8070/")
				+ "VipInfo.ashx?action=viprecharge").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (!reply.contains("true")) {
			throw new AssertionError(reply);
		}
	}

	/** The uploads the server stand-in kept (one JSON line each). */
	static String uploads() throws Exception {
		Path file = Path.of(System.getProperty("cloudstub.state", "target/cloudstub"), "uploads.txt");
		return Files.exists(file) ? Files.readString(file) : "";
	}
}
