package com.drabera.mobilemoney.utils;

import android.util.Log;

/**
 * The app's logger. It writes to android.util.Log only while enabled, which the application sets
 * from the general setting application_debug_mode.
 */
public class AppLogger {

    public static boolean enabled;

    public static void verbose(String tag, String message) {
        if (enabled) Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        if (enabled) Log.d(tag, message);
    }

    public static void debug(String tag, String message, Throwable e) {
        if (enabled) Log.d(tag, message, e);
    }

    public static void info(String tag, String message) {
        if (enabled) Log.i(tag, message);
    }

    public static void info(String tag, String message, Throwable e) {
        if (enabled) Log.i(tag, message, e);
    }

    public static void warn(String tag, String message) {
        if (enabled) Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        if (enabled) Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable e) {
        if (enabled) Log.e(tag, message, e);
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void log(String tag, String message, Throwable e) {
        error(tag, message, e);
    }

    public static void logDebug(String tag, String message) {
        debug(tag, message);
    }

    public static void logInfo(String tag, String message) {
        info(tag, message);
    }

    public static void logInfo(String tag, String message, Throwable e) {
        info(tag, message, e);
    }

    public static void logError(String tag, String message) {
        error(tag, message);
    }

    public static void logError(String tag, String message, Throwable e) {
        error(tag, message, e);
    }

    public static void logException(String tag, String message, Throwable e) {
        error(tag, message, e);
    }
}
