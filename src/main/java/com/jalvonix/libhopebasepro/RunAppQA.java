package com.jalvonix.libhopebasepro;

import android.app.Activity;
import android.content.Intent;

import com.jalvonix.libhopebasepro.service.ServiceControlZ;
import com.jalvonix.libhopebasepro.utilmethor.UtilIntent;
import com.jalvonix.libhopebasepro.utilmethor.UtilNotification;

/**
 * The app's entry to the suggestion library.
 */
public class RunAppQA {

    /**
     * Does what BroadCastBoot redoes on boot: starts ServiceControlZ and asks for the alarm set-up.
     */
    public static void RunAdsMode(Activity mActivity) {
        // Starting a service that is already running only delivers another onStartCommand, so
        // calling this on every launch still leaves one ServiceControlZ.
        mActivity.startService(new Intent(mActivity, ServiceControlZ.class));
        // 0 asks for the alarm at a later hour, not the short retry.
        UtilIntent.setAlarm(mActivity, 0);
    }

    /**
     * Called on every resume: shows the in-app suggestion banner.
     */
    public static void startADSMode(Activity mActivity) {
        new UtilNotification(mActivity).showNotiadsActivityApps(mActivity);
    }
}
