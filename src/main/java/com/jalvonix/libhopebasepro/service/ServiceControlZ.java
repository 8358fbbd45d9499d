/*
 * Started service whose lifetime bounds a ScreenReceiver. onCreate registers the receiver for
 * screen-on and screen-off, and onDestroy unregisters that same instance. onStartCommand only logs
 * the INT_QA extra and returns START_STICKY, so the system restarts the service after killing it.
 * On such a restart the intent may be null, which the check below covers. Binding is refused by
 * returning null.
 */
package com.jalvonix.libhopebasepro.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.jalvonix.libhopebasepro.broadcast.ScreenReceiver;
import com.jalvonix.libhopebasepro.utilmethor.UtilLog;

/**
 * Keeps ScreenReceiver registered while it runs: screen broadcasts reach only a receiver
 * registered at run time.
 */
public class ServiceControlZ extends Service {
    public static final String TAG = ServiceControlZ.class.getSimpleName();
    private ScreenReceiver mScreenReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        mScreenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mScreenReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            UtilLog.log_i(TAG, "INT_QA: " + intent.getIntExtra("INT_QA", 0));
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // onCreate always runs before onDestroy, so the field holds the registered receiver here.
        unregisterReceiver(mScreenReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
