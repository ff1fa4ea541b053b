/*
 * Creates and opens the app's SQLite files under DB_PATH. An instance opens one named database
 * with openDatabase, fills it from its raw script when it has no tables yet, and releases that
 * handle with closeDatabase. Separately, sharedDownDb keeps one process-wide handle on down.db and
 * reopens it after anyone closes it. openDatabase logs setup errors instead of throwing.
 */
package com.bw.cloudpos.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.bw.cloudpos.DownloadActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * 本地数据库（down.db 下行配置、up.db 上行数据）的建立<br>
 * 首次运行时（库文件不存在、为空或没有表）按raw资源中的SQL语句建表并写入初始数据；已有数据的库从不覆盖。
 */
public class DBManager {
	/** 数据库所在目录：应用数据目录，不带结尾的"/"（在任何Context之前就会被读取） */
	public static final String DB_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/"
			+ DownloadActivity.PACKAGE_NAME;

	/**
	 * Lazily opened and reopened by sharedDownDb; that method is synchronized so that two threads
	 * cannot each open their own handle.
	 */
	private static SQLiteDatabase sharedDown;

	/** 共用的 down.db 句柄：给经常新建、从不关闭自己句柄的类（适配器、支付），关闭后下次再打开 */
	public static synchronized SQLiteDatabase sharedDownDb() {
		// Checking isOpen as well as null means any holder may close the shared handle, and the
		// next caller gets a fresh one.
		if (sharedDown == null || !sharedDown.isOpen()) {
			sharedDown = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/" + "down.db", null);
		}
		return sharedDown;
	}

	private Context context;
	private String dbName;
	private int rawId;
	private SQLiteDatabase database;

	/**
	 * @param context 上下文
	 * @param dbName  库文件名，如 down.db
	 * @param rawId   建库SQL的raw资源，如 R.raw.down
	 */
	public DBManager(Context context, String dbName, int rawId) {
		this.context = context;
		this.dbName = dbName;
		this.rawId = rawId;
	}

	/** 打开数据库，库中没有表时执行raw资源中的SQL建库 */
	public SQLiteDatabase openDatabase() {
		try {
			// The directory is created first so that openOrCreateDatabase can create the file on a
			// fresh install; mkdirs simply returns false when the directory already exists.
			new File(DB_PATH).mkdirs();
			database = SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/" + dbName, null);
			// android_metadata 是Android打开数据库时自动建立的
			Cursor cursor = database.rawQuery(
					"select count(*) from sqlite_master where type = 'table' and name <> 'android_metadata'", null);
			cursor.moveToFirst();
			int tables = cursor.getInt(0);
			cursor.close();
			// A single existing table is enough to skip the script, even if the script defines
			// more tables.
			if (tables == 0) {
				createTables();
			}
		} catch (Exception e) {
			// On failure, database is returned as it stands: null if opening failed, otherwise the
			// open handle without any of the script applied.
			Log.e("DBManager", "数据库" + dbName + "初始化失败", e);
		}
		return database;
	}

	/** 在一个事务中逐条执行raw资源中以";"结尾的语句（"--"开头的行为注释） */
	private void createTables() throws Exception {
		InputStream is = context.getResources().openRawResource(rawId);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = is.read(buffer)) > 0) {
			bos.write(buffer, 0, count);
		}
		is.close();
		StringBuilder script = new StringBuilder();
		// The resource is read whole as UTF-8, and comment lines are dropped before splitting on
		// ';', so a ';' inside a '--' line cannot cut a statement.
		for (String line : bos.toString("UTF-8").split("\n")) {
			if (!line.trim().startsWith("--")) {
				script.append(line).append('\n');
			}
		}
		// Running in one transaction means a failing statement rolls back all earlier ones, so the
		// file stays without tables and the script runs again on the next open.
		database.beginTransaction();
		try {
			for (String statement : script.toString().split(";")) {
				if (statement.trim().length() > 0) {
					database.execSQL(statement);
				}
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Closes only this instance's handle, never the shared down.db handle.
	 */
	public void closeDatabase() {
		if (database != null) {
			database.close();
			database = null;
		}
	}
}
