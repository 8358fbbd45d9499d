/*
 * Stateless static helpers for the suggestion library. They cover device checks (network, a
 * running service, an installed package), opening a store page, formatted current time, a bounded
 * random number, and the notification icon resource.
 */
package com.jalvonix.libhopebasepro.utilmethor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.jalvonix.libhopebasepro.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class Util {

    public static void ShowAppsStore(Context mContext, String packetName) {
        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packetName));
        // NEW_TASK lets a non-activity context such as a service or receiver start the store
        // activity.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(mIntent);
    }

    public static boolean networkconection(Context mContext) {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as not
        // connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The current local time in the given pattern, e.g. "HH".
     */
    public static String getCurrentTime(String pattern) {
        // Locale.US keeps the digits ASCII whatever the device locale is. For example, pattern
        // "HH" at 9:05 gives "09".
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /**
     * Uniform in [min, max], both ends included.
     */
    public static int getRandom(int max, int min) {
        // Arguments are max first, then min. For example, getRandom(5, 2) calls nextInt(4), giving
        // 0..3, and adding 2 gives 2..5. max must not be below min: a bound of 0 or less makes
        // nextInt throw IllegalArgumentException.
        return new Random().nextInt(max - min + 1) + min;
    }

    public static boolean isMyServiceRunning(Class<?> serviceClass, Context mContext) {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matches on the fully qualified class name of each running service.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPackageInstalled(String packetName, Context mContext) {
        try {
            // A package that is not installed makes getPackageInfo throw NameNotFoundException,
            // which is mapped to false.
            mContext.getPackageManager().getPackageInfo(packetName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getShowIconNoti() {
        // Resolves against the library's own R, so the icon is the ic_notification drawable
        // packaged with it.
        return R.drawable.ic_notification;
    }
}
