/*
 * Routes log calls to android.util.Log only when IS_LOG_SHOW is true; with it fixed at false,
 * every method returns without logging.
 */
package com.jalvonix.libhopebasepro.utilmethor;

import android.util.Log;

public class UtilLog {
    public static final boolean IS_LOG_SHOW = false;

    public static final String TAG = UtilLog.class.getSimpleName();

    /**
     * Prepending an empty string turns a null content into the text "null", so Log gets a non-null
     * message.
     */
    public static void log_d(String TAG, String content) {
        if (IS_LOG_SHOW)
            Log.d(TAG, "" + content);
    }

    public static void log_e(String TAG, String content) {
        if (IS_LOG_SHOW)
            Log.e(TAG, "" + content);
    }

    public static void log_w(String TAG, String content) {
        if (IS_LOG_SHOW)
            Log.w(TAG, "" + content);
    }

    public static void log_v(String TAG, String content) {
        if (IS_LOG_SHOW)
            Log.v(TAG, "" + content);
    }

    public static void log_i(String TAG, String content) {
        if (IS_LOG_SHOW)
            Log.i(TAG, "" + content);
    }

    public static void log_wtf(String TAG, String content) {
        if (IS_LOG_SHOW)
            Log.wtf(TAG, "" + content);
    }
}
