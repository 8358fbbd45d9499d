/*
 * Static helpers for the wallpaper app. They cover a connectivity check (passed on to
 * UtilManager), a TastyToast wrapper, and setting the system wallpaper from an image file on disk.
 */
package com.dorletec.flashspeedhero.theflashwallpapers.manager;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.BitmapFactory;

import com.obvotec.moduleapi.util.UtilManager;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.IOException;

public class Util {

    public static boolean isNetWork(Context context) {
        return UtilManager.isConnected(context);
    }

    /**
     * type is a TastyToast type: 3 error, 4 info.
     */
    public static void showToast(Context context, String content, int length, int type) {
        TastyToast.makeText(context, content, length, type).show();
    }

    public static void setWallpaper(Context context, String path) {
        try {
            // decodeFile gives a null bitmap for an unreadable or non-image path. Only IOException
            // from setBitmap is caught and printed, so the caller gets no sign that the wallpaper
            // was not set.
            WallpaperManager.getInstance(context).setBitmap(BitmapFactory.decodeFile(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
