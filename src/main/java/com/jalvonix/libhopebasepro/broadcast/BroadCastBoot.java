/*
 * Starts ServiceControlZ and requests alarm setup with mode 0 whenever a broadcast reaches it; the
 * intent's action is not checked, so every delivered broadcast triggers both.
 */
package com.jalvonix.libhopebasepro.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvonix.libhopebasepro.service.ServiceControlZ;
import com.jalvonix.libhopebasepro.utilmethor.UtilIntent;

public class BroadCastBoot extends BroadcastReceiver {
    public BroadCastBoot() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent mIntent = new Intent(context, ServiceControlZ.class);
        context.startService(mIntent);
        UtilIntent.setAlarm(context, 0);
    }
}
