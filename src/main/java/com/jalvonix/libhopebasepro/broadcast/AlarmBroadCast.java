/*
 * Receives alarm broadcasts and tells them apart by action string to run a daily notification
 * alarm. The setup actions pick a random hour and minute, store the hour under "SDF_IS_HOUR_ALARM"
 * and schedule through AlarmHelper. "ACTION_FOR_IS_TIME" reads that stored hour and the stored
 * notification content to decide whether to start or cancel scheduling. "ACTION_GO_NOTIFICATION"
 * shows the notification. "ACTION_PACKETNAME" handles a tap on it by opening the store page,
 * recording the click when online, then cancelling the alarm.
 */
package com.jalvonix.libhopebasepro.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalvonix.libhopebasepro.utilAdsApps.MethorAdsApps;
import com.jalvonix.libhopebasepro.utilmethor.AlarmHelper;
import com.jalvonix.libhopebasepro.utilmethor.DataCM;
import com.jalvonix.libhopebasepro.utilmethor.SharedPreferMng;
import com.jalvonix.libhopebasepro.utilmethor.Util;
import com.jalvonix.libhopebasepro.utilmethor.UtilIntent;
import com.jalvonix.libhopebasepro.utilmethor.UtilLog;
import com.jalvonix.libhopebasepro.utilmethor.UtilNotification;

public class AlarmBroadCast extends BroadcastReceiver {
    public static final String TAG = AlarmBroadCast.class.getSimpleName();
    /**
     * Created on the first tap that carries a package name, then reused by this receiver instance.
     */
    private MethorAdsApps methorAdsApps;

    public AlarmBroadCast() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            switch (action) {
                case "ACTION_REMOVE_ALARM":
                    AlarmHelper.getInstance(context).unschedulePendingIntent();
                    break;
                case "ACTION_GO_NOTIFICATION":
                    UtilLog.log_e(TAG, "ACTION_GO_NOTIFICATION");
                    UtilNotification mNotification = new UtilNotification(context);
                    mNotification.showNotiadsApps(context);
                    break;
                case "ACTION_PACKETNAME":
                    String packetName = intent.getStringExtra("KEY_PACKETNAME");
                    // A missing extra yields -1, and that value is still passed on to
                    // addClickNotiAds.
                    int isShowNoti = intent.getIntExtra("KEY_CHECK_SHOW_NOTI_APPS", -1);

                    if (!TextUtils.isEmpty(packetName)) {
                        Util.ShowAppsStore(context, packetName);
                        if (methorAdsApps == null) methorAdsApps = new MethorAdsApps(context);
                        UtilLog.log_e(TAG, "=====OnClick Noti=====" + "\n" + packetName + "\n" + isShowNoti);
                        // The click is recorded only when the network check passes; otherwise it
                        // is lost, although the store page has already been opened.
                        if (Util.networkconection(context)) {
                            methorAdsApps.addClickNotiAds(packetName, isShowNoti);
                        }
                    }
                    // Runs even when the package name is empty, so any tap on the notification
                    // cancels the pending alarm.
                    AlarmHelper.getInstance(context).unschedulePendingIntent();
                    break;
                case "ACTION_STEUP_ALARM":
                    // Only 0 and 1 select a mode; -1 from a missing extra, or any other value,
                    // schedules nothing.
                    int isSetAlarm = intent.getIntExtra("KEY_STEUP_ALARM", -1);
                    UtilLog.log_e(TAG, "ACTION_STEUP_ALARM:  - isSAlarm: " + isSetAlarm);

                    switch (isSetAlarm) {
                        case 0:
                            setAlarmCurrent(context);
                            break;
                        case 1:
                            setAlarmMinute(context);
                            break;
                    }
                    break;

                case "ACTION_FOR_IS_TIME":
                    forIsTime(context);
                    break;
            }
        }
    }

    /**
     * Schedules a time later today. At hour 20, inTime is 22, so the hour comes from getRandom(22,
     * 21). At hour 21 or 22, inTime reaches 23 or more and the hour is clamped to 23. The minute
     * always comes from getRandom(5, 1). At hour 23 a random hour is still drawn, but the guard
     * below skips both storing and scheduling.
     */
    private void setAlarmCurrent(Context mContext) {
        int isTimeHourNow = Integer.parseInt(Util.getCurrentTime("HH"));
        int hour = isTimeHourNow;
        if (hour == 23) {
            // Get random
            hour = Util.getRandom(5, 3);
        } else {
            // get random
            int inTime = hour + 2;

            UtilLog.log_e(TAG, "inTime: " + inTime);
            if (inTime < 23) {
                hour = Util.getRandom(inTime, hour + 1);
            } else if (inTime >= 23) {
                hour = 23;
            }

        }
        int mMinute = Util.getRandom(5, 1);
        if (isTimeHourNow != 23) {
            UtilLog.log_e(TAG, "setAlarmCurrent - TIME: " + hour + ":" + mMinute);
            SharedPreferMng.getSharedPre(mContext).setIntMngService("SDF_IS_HOUR_ALARM", hour);
            AlarmHelper.getInstance(mContext).schedulePendingIntent(hour, mMinute);
        }
    }

    /**
     * Schedules roughly ten minutes ahead. At 14:30, mMinute is 40, so the minute comes from
     * getRandom(40, 30) within hour 14. At 14:55, mMinute is 65, so the time rolls to hour 15 with
     * a minute from getRandom(10, 1). At 23:55 it wraps to hour 0. The stored hour is overwritten
     * on every call.
     */
    private void setAlarmMinute(Context mContext) {
        int isTimeHourNow = Integer.parseInt(Util.getCurrentTime("HH"));
        int mIsTimeMinuteNow = Integer.parseInt(Util.getCurrentTime("mm"));

        int mMinute = mIsTimeMinuteNow + 10;
        int hour = isTimeHourNow;
        if (mMinute > 59) {
            if (isTimeHourNow + 1 > 23) {
                hour = 0;
            } else if (isTimeHourNow + 1 < 23) {
                hour = isTimeHourNow + 1;
            } else {
                hour = 23;
            }
            mMinute = Util.getRandom(10, 1);
        } else {
            mMinute = Util.getRandom(mMinute, mIsTimeMinuteNow);
        }
        UtilLog.log_e(TAG, "setAlarmMinute - TIME: " + hour + ":" + mMinute);
        SharedPreferMng.getSharedPre(mContext).setIntMngService("SDF_IS_HOUR_ALARM", hour);
        AlarmHelper.getInstance(mContext).schedulePendingIntent(hour, mMinute);
    }

    /**
     * Reconciles the alarm with the stored content from hour 4 onward. With content present and no
     * alarm scheduled, it calls UtilIntent.setAlarm(mContext, 0). With an alarm scheduled but no
     * content, it cancels the alarm. The other two combinations are left unchanged.
     */
    private void forIsTime(Context mContext) {
        int isTimeHour = SharedPreferMng.getSharedPre(mContext).getIntMngService("SDF_IS_HOUR_ALARM", -1);
        int mIsTimeNow = Integer.parseInt(Util.getCurrentTime("HH"));
        String content = SharedPreferMng.getSharedPre(mContext).getStringMngService("SDF_NOTI_ADS_APP", DataCM.NULL);
        UtilLog.log_i(TAG, "forIsTime");
        // Nothing to do at 23h once an alarm hour has been stored
        if (isTimeHour != -1 && mIsTimeNow == 23) {

        } else {
            // mIsTimeNow > 3
            if (mIsTimeNow > 3) {
                boolean isStartAlarm = AlarmHelper.getInstance(mContext).isAlarmScheduled();
                if (!isStartAlarm && !TextUtils.isEmpty(content)) {
                    UtilIntent.setAlarm(mContext, 0);

                    UtilLog.log_i(TAG, "ACTION_FOR_IS_TIME");
                }
                else if (isStartAlarm && TextUtils.isEmpty(content)) {
                    AlarmHelper.getInstance(mContext).unschedulePendingIntent();
                }
            }
        }
    }
}
