/*
 * Schedules, cancels and checks a single wake-up alarm that broadcasts the action
 * ACTION_GO_NOTIFICATION. Every path builds its PendingIntent from the same action and request
 * code 108. As a result, the int-based scheduler, unschedulePendingIntent and isAlarmScheduled all
 * address one alarm slot, and scheduling again replaces the earlier alarm rather than adding a
 * second. Callers normally go through getInstance, which keeps the first Context it receives.
 */
package com.jalvonix.libhopebasepro.utilmethor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

public class AlarmHelper {

    private static final String TAG = AlarmHelper.class.getSimpleName();
    private static AlarmHelper alarmHelper = null;
    private Context context;
    private AlarmManager alarmManager;

    public AlarmHelper(Context context) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * The first call fixes the Context, and the arguments of later calls are ignored once the
     * instance exists.
     */
    public static synchronized AlarmHelper getInstance(Context context) {
        if (alarmHelper == null)
            alarmHelper = new AlarmHelper(context);
        return alarmHelper;
    }

    /**
     * Sets the time on today's date, or tomorrow's when the hour is already past. Seconds and
     * milliseconds keep their current values, so calling with 9, 30 at 14:05:12 gives tomorrow at
     * 09:30:12.
     */
    public void schedulePendingIntent(int hour, int minute) {
        final Calendar calendar = Calendar.getInstance();
        if (hour < calendar.get(Calendar.HOUR_OF_DAY))
            calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        schedulePendingIntent(calendar.getTimeInMillis(), getPendingIntent());
    }

    /**
     * Cancelling the PendingIntent itself, not only the alarm, is what makes the FLAG_NO_CREATE
     * lookup in isAlarmScheduled return null afterwards.
     */
    public void unschedulePendingIntent() {
        try {
            PendingIntent pendingIntent = getPendingIntent();
            pendingIntent.cancel();
            alarmManager.cancel(pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PendingIntent getPendingIntent() {
        final int REQUESE_CODE = 108;

        Intent notificationIntent = new Intent("ACTION_GO_NOTIFICATION");
        return PendingIntent.getBroadcast(context, REQUESE_CODE, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * RTC_WAKEUP reads the time as wall-clock milliseconds since the epoch and wakes the device.
     * From Android M the alarm also fires while idle in Doze. From KitKat on, set() is inexact, so
     * setExact keeps the exact time there.
     */
    public void schedulePendingIntent(long triggerTimeMillis, PendingIntent pendingIntent) {
        UtilLog.log_i(TAG, "triggerTimeMillis: " + triggerTimeMillis + " - pendingIntent: " + pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTimeMillis, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTimeMillis, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTimeMillis, pendingIntent);
        }
    }

    /**
     * With FLAG_NO_CREATE, getBroadcast returns null rather than creating a PendingIntent when
     * none with this action and request code exists. So this reports true once getPendingIntent
     * has created one, even after the alarm has fired, until unschedulePendingIntent cancels it.
     */
    public boolean isAlarmScheduled() {
        final int REQUESE_CODE = 108;

        Intent notificationIntent = new Intent("ACTION_GO_NOTIFICATION");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUESE_CODE, notificationIntent, PendingIntent.FLAG_NO_CREATE);
        return pendingIntent != null;
    }

}
