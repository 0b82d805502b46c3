/*
 * Wraps android.util.Log and writes every message under ImageLoader.TAG. One switch silences all
 * output, and a second switch gates debug messages. Both flags are volatile, so a change made on
 * one thread is seen by logging calls on other threads.
 */
package app.log;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class Logger {

	private volatile static boolean debugEnabled;
	private volatile static boolean enabled = true;

	public static void setDebugEnabled(boolean value) {
		debugEnabled = value;
	}

	public static void setEnabled(boolean enabled) {
		Logger.enabled = enabled;
	}

	public static void debug(String message, Object... params) {
		if (debugEnabled) {
			print(Log.DEBUG, null, message, params);
		}
	}

	public static void logException(Throwable ex) {
		// Passes no message, so print uses the exception's own message followed by its stack
		// trace.
		print(Log.ERROR, ex, null);
	}

	public static void info(String message, Object... params) {
		print(Log.INFO, null, message, params);
	}

	public static void warn(String message, Object... params) {
		print(Log.WARN, null, message, params);
	}

	public static void error(String message, Object... params) {
		print(Log.ERROR, null, message, params);
	}

	private static void print(int priority, Throwable ex, String message, Object... params) {
		if (!enabled) return;

		// The message is formatted only when params are given, so a message containing % with no
		// params is printed unchanged.
		if (params.length > 0) {
			message = String.format(message, params);
		}
		if (ex != null) {
			if (message == null) {
				message = ex.getMessage();
			}
			// For example, logException(new IOException("x")) prints "x", then a newline, then the
			// stack trace.
			message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(ex));
		}
		Log.println(priority, ImageLoader.TAG, message);
	}
}
