package com.bw.cloudpos.Bluetooth;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog of the Bluetooth print paths ("正在打开蓝牙", "正在打印"). It is kept apart
 * from CommonDialog's, because the print screens call dismissProgress in onResume while
 * CommonDialog's dialog of onCreate may still be up.
 */
public class ViewUtil {

	private static ProgressDialog progressDialog;

	public static void showProgress(Context context, String title, String message) {
		dismissProgress();
		// Cancelable: the "Bluetooth opened" broadcast the caller waits for may never come.
		progressDialog = ProgressDialog.show(context, title, message, true, true);
	}

	/**
	 * Safe to call when nothing is shown.
	 */
	public static void dismissProgress() {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				// its window went with its activity
			}
			progressDialog = null;
		}
	}
}
