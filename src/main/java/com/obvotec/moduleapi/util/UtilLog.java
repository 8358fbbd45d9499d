/*
 * Thin wrappers over android.util.Log, one per level, each taking a tag and a message. With
 * IS_LOG_SHOW fixed at false every method returns without logging, so messages passed here, such
 * as fetched lines in GetHtmlData, are never written.
 */
package com.obvotec.moduleapi.util;

import android.util.Log;

public class UtilLog {
    public static final String TAG = UtilLog.class.getSimpleName();
    /**
     * Setting this to true routes each call to the matching Log level.
     */
    public static final boolean IS_LOG_SHOW = false;

    public static void log_v(String tag, String msg) {
        if (IS_LOG_SHOW) {
            Log.v(tag, msg);
        }
    }

    public static void log_d(String tag, String msg) {
        if (IS_LOG_SHOW) {
            Log.d(tag, msg);
        }
    }

    public static void log_i(String tag, String msg) {
        if (IS_LOG_SHOW) {
            Log.i(tag, msg);
        }
    }

    public static void log_w(String tag, String msg) {
        if (IS_LOG_SHOW) {
            Log.w(tag, msg);
        }
    }

    public static void log_e(String tag, String msg) {
        if (IS_LOG_SHOW) {
            Log.e(tag, msg);
        }
    }

    public static void log_wtf(String tag, String msg) {
        if (IS_LOG_SHOW) {
            Log.wtf(tag, msg);
        }
    }
}
