/*
 * Static helpers read and write single string, int or boolean values in private SharedPreferences.
 * Each key names both the preferences file and the entry inside it, so each value sits in its own
 * file. Every getter reads inside a lock on the SharedPreferences instance. The int and boolean
 * setters commit under the same lock, so a same-process reader of that key waits for the write to
 * finish.
 */
package com.bw.cloudpos.Bluetooth;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefTool {

	public static String getStringPerferences(Context context, String key,
			String defaultVal) {
		String value;
		// The key is passed as the file name and reused as the entry name, so reads and writes of
		// one key always go to the same file.
		SharedPreferences shares = context.getSharedPreferences(key,
				Context.MODE_PRIVATE);
		synchronized (shares) {
			value = shares.getString(key, defaultVal);
		}
		return value;
	}

	public static void setStringsave(Context context, String key, String val) {

		SharedPreferences shares = context.getSharedPreferences(key,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = shares.edit();
		edit.putString(key, val);
		// Unlike the other two setters, this one takes no lock on the instance. commit() writes
		// synchronously and returns a success flag, which is not checked.
		edit.commit();

	}

	public static int getIntPreferences(Context context, String key,
			int defaultVal) {
		int value;
		SharedPreferences shares = context.getSharedPreferences(key,
				Context.MODE_PRIVATE);
		synchronized (shares) {
			value = shares.getInt(key, defaultVal);
		}
		return value;
	}

	public static void setIntSave(Context context, String key, int val) {
		SharedPreferences shares = context.getSharedPreferences(key,
				Context.MODE_PRIVATE);
		// getSharedPreferences returns one shared instance per file name within a process, so this
		// lock is the same object the matching getter locks.
		synchronized (shares) {
			SharedPreferences.Editor edit = shares.edit();
			edit.putInt(key, val);
			edit.commit();
		}
	}

	public static boolean getBooleanPreferences(Context context, String key,
			boolean defaultVal) {
		boolean value;
		SharedPreferences shares = context.getSharedPreferences(key,
				Context.MODE_PRIVATE);
		synchronized (shares) {
			value = shares.getBoolean(key, defaultVal);
		}
		return value;
	}

	public static void setBooleanSave(Context context, String key, boolean val) {
		SharedPreferences shares = context.getSharedPreferences(key,
				Context.MODE_PRIVATE);
		synchronized (shares) {
			SharedPreferences.Editor edit = shares.edit();
			edit.putBoolean(key, val);
			edit.commit();
		}
	}

}
