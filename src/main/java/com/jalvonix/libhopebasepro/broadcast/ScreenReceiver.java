/*
 * Tracks the screen state in screenState. When the screen turns on, it passes that state to
 * ServiceControlZ if the service is already running, then sends the "ACTION_FOR_IS_TIME" broadcast
 * that AlarmBroadCast uses to check its alarm.
 */
package com.jalvonix.libhopebasepro.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvonix.libhopebasepro.service.ServiceControlZ;
import com.jalvonix.libhopebasepro.utilmethor.Util;
import com.jalvonix.libhopebasepro.utilmethor.UtilLog;

public class ScreenReceiver extends BroadcastReceiver {
    public static final String TAG = ScreenReceiver.class.getSimpleName();
    /**
     * Holds -1 after screen off, 1 after screen on, and 0 before either arrives; only this
     * instance's value is sent.
     */
    public int screenState;

    public ScreenReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_SCREEN_OFF:
                    screenState = -1;
                    break;
                case Intent.ACTION_SCREEN_ON:
                    UtilLog.log_i(TAG, "ACTION_SCREEN_ON");
                    screenState = 1;
                    sendService(context);
                    sendDataAlarm(context);
                    break;
            }
        }
    }

    private void sendService(Context mContext) {
        // The intent is delivered only to a service that is already running; a stopped service is
        // not started here.
        if (Util.isMyServiceRunning(ServiceControlZ.class, mContext)) {
            Intent serviceIntent = new Intent(mContext, ServiceControlZ.class);
            serviceIntent.putExtra("INT_QA", screenState);
            mContext.startService(serviceIntent);
        }
    }

    private void sendDataAlarm(Context mContext) {

        // An implicit intent with no component or package, so delivery depends on which receivers
        // are registered for this action.
        Intent mIntent = new Intent();
        mIntent.setAction("ACTION_FOR_IS_TIME");
        mContext.sendBroadcast(mIntent);
    }
}
