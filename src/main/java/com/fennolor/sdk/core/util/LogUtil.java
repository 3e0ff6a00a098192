/*
 * Static wrappers passing tag and message straight to android.util.Log at debug and info level.
 */
package com.fennolor.sdk.core.util;

import android.util.Log;

public final class LogUtil {

	private LogUtil() {
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
