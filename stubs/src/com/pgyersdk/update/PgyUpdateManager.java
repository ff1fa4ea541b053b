/*
 * Stand-in for com.pgyersdk.update.PgyUpdateManager of the Pgyer app-update service SDK. There is
 * no update service, so the check always finds no update. Only the member the app calls.
 */
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {

	public static void register(Activity activity, UpdateManagerListener listener) {
		listener.onNoUpdateAvailable();
	}
}
