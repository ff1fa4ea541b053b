/*
 * Stand-in for com.pgyersdk.update.UpdateManagerListener of the Pgyer app-update service SDK: the
 * callback of PgyUpdateManager.register and its two helpers. The stand-in never reports an update,
 * so the helpers are only reached if a test calls onUpdateAvailable itself. Only the members the
 * app uses.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

public abstract class UpdateManagerListener {

	public abstract void onUpdateAvailable(String result);

	public abstract void onNoUpdateAvailable();

	/** The result is taken as the download URL. */
	public static AppBean getAppBeanFromString(String result) {
		return new AppBean(result);
	}

	/** Hands the download to whatever app views the URL. */
	public static void startDownloadTask(Activity activity, String downloadURL) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadURL)));
	}
}
