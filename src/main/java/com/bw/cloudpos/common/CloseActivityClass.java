/*
 * Keeps a static list that callers add activities to. exitClient finishes each listed activity
 * that is still running, empties the list and also finishes the calling activity.
 */
package com.bw.cloudpos.common;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开过的界面，退出程序时全部关闭
 */
public class CloseActivityClass {

	public static List<Activity> activityList = new ArrayList<Activity>();

	/**
	 * 退出程序：关闭所有记录的界面和当前界面
	 */
	public static void exitClient(Context context) {
		for (Activity activity : activityList) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activityList.clear();
		// A context that is not an Activity, such as the application, is not finished here.
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
