/*
 * Static logging state that LogTask reads, plus logError, which writes the message and the
 * stack-trace string for a null throwable at error level.
 */
package app.log;

import android.util.Log;

import java.util.concurrent.ExecutorService;

public final class Logger {

	public static LogReporter registry;

	public static String tag;

	/** 线程池 */
	public static ExecutorService executor;

	public static void logError(String message) {
		String stackTrace = Log.getStackTraceString(null);
		Log.e("\u4095", message + "\n" + stackTrace);
	}
}
