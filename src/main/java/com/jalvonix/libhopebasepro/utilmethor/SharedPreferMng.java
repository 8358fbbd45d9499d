/*
 * Reads and writes primitive settings in the private preferences file ADS_MODE. Each setter opens
 * an editor, stores one key and commits synchronously on the calling thread, ignoring commit's
 * success flag. Each getter returns the caller's default when the key is absent. Reading a key
 * with a getter of a different type than it was written with throws ClassCastException.
 */
package com.jalvonix.libhopebasepro.utilmethor;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferMng {

    private SharedPreferences sharedPreferences;
    private static SharedPreferMng preferMngService;

    public SharedPreferMng(Context mContext) {
        sharedPreferences = mContext.getSharedPreferences("ADS_MODE", Context.MODE_PRIVATE);
    }

    /**
     * Keeps the first Context passed, so later calls return the same wrapper whatever their
     * argument.
     */
    public synchronized static SharedPreferMng getSharedPre(Context context) {
        if (preferMngService == null) {
            preferMngService = new SharedPreferMng(context);
        }
        return preferMngService;
    }

    public void setRadomAds(int adsMode) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("KEY_RAMDOM_ADS", adsMode);
        editor.commit();
    }

    /**
     * Returns 0 until setRadomAds has stored a value.
     */
    public int getRadomAds() {
        return sharedPreferences.getInt("KEY_RAMDOM_ADS", 0);
    }

    public void setStringMngService(String key, String valune) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, valune);
        editor.commit();
    }

    public String getStringMngService(String key, String valune) {
        return sharedPreferences.getString(key, valune);
    }

    public void setBooleanMngService(String key, boolean valune) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, valune);
        editor.commit();
    }

    public boolean getBooleanMngService(String key, boolean valune) {
        return sharedPreferences.getBoolean(key, valune);
    }

    public void setIntMngService(String key, int valune) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, valune);
        editor.commit();
    }

    /**
     * The int read from the preferences is boxed into an Integer, so the result is never null.
     */
    public Integer getIntMngService(String key, int valune) {
        return sharedPreferences.getInt(key, valune);
    }
}
