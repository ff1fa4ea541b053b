/*
 * A process-wide crash logger. init installs the singleton as the default uncaught-exception
 * handler and remembers whichever handler was there before. uncaughtException appends a
 * timestamped stack trace to crash.log in the app's files directory, then hands the exception to
 * that earlier handler.
 */
package com.bw.cloudpos.common;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * app crash处理器：把未捕获的异常追加写入应用目录下的 crash.log，再交给原来的处理器（结束进程）
 */
public class CatchHandler implements Thread.UncaughtExceptionHandler {
	private static final CatchHandler INSTANCE = new CatchHandler();
	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CatchHandler() {
	}

	public static CatchHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
		// The identity check stops a repeated init from recording this handler as its own
		// predecessor, which would make uncaughtException call itself without end.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("CatchHandler", "程序异常 线程:" + thread.getName(), ex);
		// A failure to write is only logged, so the earlier handler still runs.
		try {
			PrintWriter writer = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "crash.log"), true));
			writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + thread.getName());
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception e) {
			Log.e("CatchHandler", "crash.log写入失败", e);
		}
		// If no handler existed before init, the exception ends here once it has been logged.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
