/*
 * Lazily created single instance over one private SharedPreferences file named
 * CommonVL.MODULE_API_SERVER, with typed get and set pairs for strings, ints and booleans.
 * getSharedPre builds the instance on first call and returns it afterwards, so the Context from
 * that first call is the one kept and later arguments are ignored. Each accessor reloads the
 * preferences if the field is null before use. Setters use commit, which writes synchronously, so
 * a value set here is readable at once by the next getter.
 */
package com.obvotec.moduleapi.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreManager {

    private SharedPreferences sharedpreferences;
    private Context mContext;
    private static SharedPreManager preManager;

    /**
     * The public constructor lets callers make extra instances outside getSharedPre; every
     * instance reads and writes the same named file.
     */
    public SharedPreManager(Context context) {
        this.mContext = context;
        sharedpreferences = mContext.getSharedPreferences(CommonVL.MODULE_API_SERVER, Context.MODE_PRIVATE);
    }

    public static SharedPreManager getSharedPre(Context paramContext) {
        // Not synchronized, so two threads calling this first at the same moment could each build
        // an instance; both point at the same file.
        if (preManager == null)
            preManager = new SharedPreManager(paramContext);
        return preManager;
    }

    public void setStringApi(String key, String value) {
        if (sharedpreferences == null)
            sharedpreferences = mContext.getSharedPreferences(CommonVL.MODULE_API_SERVER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(key, value);
        // The boolean that commit returns to signal write success is ignored, so a failed write
        // goes unreported.
        editor.commit();
    }

    public String getStringApi(String key, String defValue) {
        if (sharedpreferences == null)
            sharedpreferences = mContext.getSharedPreferences(CommonVL.MODULE_API_SERVER, Context.MODE_PRIVATE);
        return sharedpreferences.getString(key, defValue);
    }

    public void setIntegerApi(String key, int value) {
        if (sharedpreferences == null)
            sharedpreferences = mContext.getSharedPreferences(CommonVL.MODULE_API_SERVER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public int getIntegerApi(String key, int defValue) {
        if (sharedpreferences == null)
            sharedpreferences = mContext.getSharedPreferences(CommonVL.MODULE_API_SERVER, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(key, defValue);
    }

    public void setBooleanApi(String key, boolean value) {
        if (sharedpreferences == null)
            sharedpreferences = mContext.getSharedPreferences(CommonVL.MODULE_API_SERVER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBooleanApi(String key, boolean defValue) {
        if (sharedpreferences == null)
            sharedpreferences = mContext.getSharedPreferences(CommonVL.MODULE_API_SERVER, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(key, defValue);
    }
}
