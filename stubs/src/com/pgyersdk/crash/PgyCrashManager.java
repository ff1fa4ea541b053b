/*
 * Stand-in for com.pgyersdk.crash.PgyCrashManager of the Pgyer crash-report service SDK. No crash
 * reports are sent anywhere: register does nothing. Only the member the app calls.
 */
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {

	public static void register(Context context) {
	}
}
