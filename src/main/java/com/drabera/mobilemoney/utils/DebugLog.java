/*
 * Routes error and debug messages to Android's Log behind one switch; because isLoggingDisabled
 * returns true, neither method writes anything.
 */
package com.drabera.mobilemoney.utils;

import android.util.Log;

public class DebugLog {

    public static void logError(String logTag, String message)
    {
        if(!isLoggingDisabled())
        {
            Log.e(logTag , message);
        }
    }

    public static void logDebug(String logTag, String message)
    {
        if(!isLoggingDisabled())
        {
            Log.d(logTag , message);
        }
    }

    private static boolean isLoggingDisabled()
    {
        return true;
    }
}
