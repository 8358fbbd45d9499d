/*
 * Wraps android.util.Log with one method per level, each guarded by IS_LOG_SHOW. Because that flag
 * is a false constant, every call currently returns without logging.
 */
package com.telsavel.dialograte.methor;

import android.util.Log;

public class UtilLogApps {
    public static final String TAG = UtilLogApps.class.getSimpleName();
    // Show Log In Apps
    public static final boolean IS_LOG_SHOW = false;

    public UtilLogApps() {
    }

    /**
     * Callers still evaluate their arguments while logging is off, so string concatenation at call
     * sites costs time either way.
     */
    public static void log_d(String tag, String content) {
        if (IS_LOG_SHOW) {
            Log.d(tag, content);
        }
    }

    public static void log_e(String tag, String content) {
        if (IS_LOG_SHOW) {
            Log.e(tag, content);
        }
    }

    public static void log_w(String tag, String content) {
        if (IS_LOG_SHOW) {
            Log.w(tag, content);
        }
    }

    public static void log_v(String tag, String content) {
        if (IS_LOG_SHOW) {
            Log.v(tag, content);
        }
    }


    public static void log_i(String tag, String content) {
        if (IS_LOG_SHOW) {
            Log.i(tag, content);
        }
    }

    public static void log_wtf(String tag, String content) {
        if (IS_LOG_SHOW) {
            Log.wtf(tag, content);
        }
    }

}
