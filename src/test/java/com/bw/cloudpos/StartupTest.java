package com.bw.cloudpos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bw.RepastPosActivity.Repast_MainActivity;
import com.bw.cloudpos.Application.PgyApplication;
import com.bw.cloudpos.common.CatchHandler;
import com.bw.cloudpos.common.DBManager;
import com.bw.cloudpos.common.UpLogData;
import com.bw.cloudpos.common.Unzip;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Start-up: the process, the splash, the version check and the data sync. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	private static final String GRANTS = "A0:A1:A2:A3:A4:A5:A6:A7:A8:A9:AA:AB:AC:AD:AE:AF:AG:AH:AI:AJ:AK:AL:AM:AN:AO:AP";

	@Before
	public void setUp() throws Exception {
		Till.fresh();
	}

	/** The manifest's application registers the crash handler, which writes what crashed to crash.log. */
	@Test
	public void processStartRegistersCrashHandler() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof PgyApplication);
		assertSame(CatchHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("J1"));
		File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash.log");
		assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("IllegalStateException: J1"));
	}

	/** On the first run the splash makes down.db and up.db from the raw schema, keeps them after, then opens the login screen. */
	@Test
	public void splashMakesDatabasesOnceThenOpensLogin() {
		dropTables("down.db");
		dropTables("up.db");
		InitialActivity splash = Robolectric.buildActivity(InitialActivity.class).setup().get();
		assertEquals("1", Till.query("down.db", "select count(*) from cm_trans where softid = -1 and table_id = 'bi_item'"));
		assertEquals("0", Till.query("up.db", "select count(*) from pos_master"));
		assertEquals(WelcomeActivity.class.getName(), Till.next(splash).getComponent().getClassName());

		SQLiteDatabase down = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/down.db", null);
		down.execSQL("update cm_trans set down_flag = '7' where softid = -1 and table_id = 'bi_item'");
		down.close();
		InitialActivity again = Robolectric.buildActivity(InitialActivity.class).setup().get();
		assertEquals("7", Till.query("down.db", "select group_concat(down_flag) from cm_trans where softid = -1 and table_id = 'bi_item'"));
		Till.next(again);
	}

	/** The login screen asks Upgrade.ashx, whose data as shipped offer the app's own version: no prompt. */
	@Test
	public void versionCheckAsksServerAndOffersNoUpdate() {
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		Till.waitFor(() -> !ShadowLog.getLogsForTag("返回结果").isEmpty());
		assertTrue(ShadowLog.getLogsForTag("返回结果").get(0).msg.contains("\"version\":\"1\""));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** Data that offer another version bring the prompt; 更新 downloads the package served there and hands it to the installer. */
	@Test
	public void anotherVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		Path shipped = Path.of("stubs/server/data");
		Path data = Files.createTempDirectory("cloudstub-data");
		try (Stream<Path> files = Files.walk(shipped)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Files.copy(file, data.resolve(shipped.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		Files.writeString(data.resolve("shop.json"), Files.readString(shipped.resolve("shop.json")).replace("\"version\": \"1\"", "\"version\": \"2\""));
		System.setProperty("cloudstub.data", data.toString());
		try {
			Till.fresh(); // the server stand-in starts again with these data
			WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
			Till.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("检测到新版本 2，立即更新吗？", shadowOf(prompt).getMessage().toString());
			prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Intent install = Till.next(welcome);
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertArrayEquals(Files.readAllBytes(shipped.resolve("apk/repast.apk")), Files.readAllBytes(Path.of(install.getData().getPath())));
		} finally {
			System.clearProperty("cloudstub.data"); // the next fresh() serves the shipped data again
		}
	}

	/** Behind the licence check, the sync downloads the shop's tables into down.db, then the restaurant screen. */
	@Test
	public void syncDownloadsTablesThenOpensRestaurantScreen() {
		Intent next = Till.loginAndSync();
		assertEquals(Repast_MainActivity.class.getName(), next.getComponent().getClassName());
		assertNotNull(Till.query("down.db", "select item_name from bi_item where item_id = ?", "101"));
	}

	/**
	 * The next sync uploads the sale made offline (BatchUpData, then moved to the _bak tables) and the logs; with
	 * nothing new on the server it says the data is current and opens the restaurant screen.
	 */
	@Test
	public void syncUploadsPendingSaleAndLogsThenSaysDataIsCurrent() throws Exception {
		Till.loginAndSync();
		Till.network(false);
		String sheet = Till.sellRetail("101");
		assertEquals("1", Till.query("up.db", "select count(*) from pos_master where sheet_no = ?", sheet));
		Till.network(true);
		int logs = uploads("log", "");

		DownloadActivity sync = Robolectric.buildActivity(DownloadActivity.class, Till.login("002", "A1:A3:A5:A6")).setup().get();
		assertEquals(Repast_MainActivity.class.getName(), Till.next(sync).getComponent().getClassName());
		assertEquals("已是最新数据", ShadowToast.getTextOfLatestToast());
		Till.waitFor(() -> "0".equals(Till.query("up.db", "select count(*) from pos_master"))
				&& "0".equals(Till.query("up.db", "select count(*) from pos_log")));
		assertEquals("1", Till.query("up.db", "select count(*) from pos_master_bak where sheet_no = ?", sheet));
		assertEquals("1", Till.query("up.db", "select count(*) from pos_detail_bak where sheet_no = ?", sheet));
		assertEquals(1, uploads("sale", sheet));
		assertTrue(uploads("log", "") > logs);
	}

	/** A log written while the logs are being uploaded stays for the next upload. */
	@Test
	public void logWrittenDuringTheUploadStays() {
		Till.loginAndSync();
		String log = "insert into pos_log (softid, oper_txt) values (?, ?)";
		Devices.exec("up.db", log, WelcomeActivity.SOFTID, "sent");
		new UpLogData(RuntimeEnvironment.getApplication()).Updata("{\"upInfo\":\"log\",\"updata\":\"[]\"}");
		Devices.exec("up.db", log, WelcomeActivity.SOFTID, "later");
		Till.waitFor(() -> "0".equals(Till.query("up.db", "select count(*) from pos_log where oper_txt = 'sent'")));
		assertEquals("1", Till.query("up.db", "select count(*) from pos_log where oper_txt = 'later'"));
	}

	/** The downloaded zip unpacks into the folder named, also when the name has no trailing separator. */
	@Test
	public void zipUnpacksIntoTheFolderNamed() throws Exception {
		File dir = Files.createTempDirectory("unzip").toFile();
		File zip = new File(dir, "downdata.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("down.db"));
			out.write(1);
		}
		assertTrue(Unzip.unZip(zip.getPath(), new File(dir, "data").getPath()));
		assertTrue(new File(dir, "data/down.db").isFile());
	}

	/** A till whose sheet counter is behind (reinstalled) takes today's highest sheet number from the server. */
	@Test
	public void syncTakesHighestSheetNumberFromServer() {
		Till.loginAndSync();
		String sheet = Till.sellRetail("101");
		Till.waitFor(() -> "1".equals(Till.query("up.db", "select count(*) from pos_master_bak where sheet_no = ?", sheet)));
		SQLiteDatabase up = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/up.db", null);
		up.delete("pos_t_sheetno", null, null);
		up.close();

		Robolectric.buildActivity(DownloadActivity.class, Till.login("001", GRANTS)).setup();
		String number = String.valueOf(Integer.parseInt(sheet.substring(sheet.length() - 5)));
		Till.waitFor(() -> number.equals(Till.query("up.db", "select flow_id from pos_t_sheetno")));
	}

	/** Drops every table and view of a database in place, as a first run finds it (no tables). */
	private static void dropTables(String name) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + name, null);
		for (String type : new String[] { "view", "table" }) {
			try (Cursor c = db.rawQuery("select name from sqlite_master where type = ? and name <> 'android_metadata'",
					new String[] { type })) {
				while (c.moveToNext()) {
					db.execSQL("drop " + type + " \"" + c.getString(0) + "\"");
				}
			}
		}
		db.close();
	}

	/** How many uploads of that kind the server stand-in received (lines of uploads.txt) that contain the text. */
	static int uploads(String kind, String text) throws Exception {
		File file = new File(System.getProperty("cloudstub.state", "target/cloudstub"), "uploads.txt");
		int lines = 0;
		for (String line : file.exists() ? Files.readAllLines(file.toPath()) : java.util.List.<String>of()) {
			lines += line.startsWith("{\"kind\":\"" + kind + "\"") && line.contains(text) ? 1 : 0;
		}
		return lines;
	}
}
