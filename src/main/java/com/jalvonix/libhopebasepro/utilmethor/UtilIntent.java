package com.jalvonix.libhopebasepro.utilmethor;

import android.content.Context;
import android.content.Intent;

public class UtilIntent {

    /**
     * Asks AlarmBroadCast to schedule the notification alarm: 0 for a later hour, 1 to retry in
     * about ten minutes.
     */
    public static void setAlarm(Context mContext, int isSetAlarm) {
        // Only an action is set, so it reaches AlarmBroadCast only if that receiver's filter
        // declares this exact string, spelling included.
        Intent mIntent = new Intent("ACTION_STEUP_ALARM");
        mIntent.putExtra("KEY_STEUP_ALARM", isSetAlarm);
        mContext.sendBroadcast(mIntent);
    }
}
