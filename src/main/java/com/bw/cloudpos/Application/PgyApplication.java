/*
 * Registers the PgyCrashManager crash reporter when the process starts, then initialises the app's
 * CatchHandler with the application context.
 */
package com.bw.cloudpos.Application;

import android.app.Application;

import com.bw.cloudpos.common.CatchHandler;
import com.pgyersdk.crash.PgyCrashManager;

public class PgyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		PgyCrashManager.register(this);
		// 注册app crash处理器
		CatchHandler catchHandler = CatchHandler.getInstance();
		catchHandler.init(getApplicationContext());

	}
}
