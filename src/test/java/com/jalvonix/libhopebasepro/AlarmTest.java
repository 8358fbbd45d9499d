/*
 * Robolectric tests that drive the alarm and service logic only through broadcasts, an activity
 * launch and a service controller. They read the outcome back from the shadow AlarmManager, the
 * started-service queue and the stored preferences. Each test starts from newProcess() in setUp
 * and ends with restoreClock() in tearDown, and most call at(hour, minute) before a request.
 * send() delivers a broadcast and drains the main looper, so each assertion sees the receivers'
 * finished work. alarm() and storedHour() turn the next scheduled alarm and the stored hour into
 * plain integers for the range checks.
 */
package com.jalvonix.libhopebasepro;

import static com.dorletec.flashspeedhero.theflashwallpapers.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.dorletec.flashspeedhero.theflashwallpapers.view.MainActivity;
import com.jalvonix.libhopebasepro.service.ServiceControlZ;
import com.jalvonix.libhopebasepro.utilmethor.SharedPreferMng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = newProcess();
    }

    @After
    public void tearDown() {
        restoreClock();
    }

    private void send(String action, int setup) {
        // The set-up kind travels as the KEY_STEUP_ALARM extra; callers pass -1 where the test has
        // no set-up kind to give.
        app.sendBroadcast(new Intent(action).putExtra("KEY_STEUP_ALARM", setup));
        // Idling runs the pending main-looper tasks, including the broadcast delivery, so alarms
        // and preferences are settled before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next alarm as day offset * 1440 + minute of the day, or -1 when none is set. */
    private int alarm() {
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        if (next == null) return -1;
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(next.triggerAtTime);
        // A trigger on any other day of the year counts as one day ahead, so 00:05 tomorrow gives
        // 1 * 1440 + 0 * 60 + 5 = 1445, while 23:05 today gives 1385.
        int days = time.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR) ? 1 : 0;
        return days * 1440 + time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
    }

    private int storedHour() {
        // Reads the hour the code under test stores; -1 means no hour was stored.
        return SharedPreferMng.getSharedPre(app).getIntMngService("SDF_IS_HOUR_ALARM", -1);
    }

    private void assertRunsWithScreenReceiver(Intent started) {
        // A null started intent fails here with a NullPointerException, so the test also fails
        // when nothing was started.
        assertEquals(ServiceControlZ.class.getName(), started.getComponent().getClassName());
        // The service is built from the intent the app sent, then created and given one start
        // command with flags 0 and start id 1.
        ServiceController<ServiceControlZ> service = Robolectric.buildService(ServiceControlZ.class, started).create().startCommand(0, 1);
        // The screen-on receiver must exist while the service runs and be gone after destroy, so
        // both registration and unregistration are checked.
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_ON)));
        service.destroy();
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_ON)));
    }

    /** MainActivity's RunAdsMode starts ServiceControlZ and schedules the alarm for a later hour. */
    @Test
    public void appStartRunsServiceAndAlarm() throws Exception {
        at(10, 30);
        licensed(app);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertRunsWithScreenReceiver(shadowOf(app).getNextStartedService());
        // The window 661 to 725 accepts a same-day alarm from 11:01 to 12:05; a next-day alarm
        // would be 1440 or more and fail.
        assertTrue(alarm() >= 11 * 60 + 1 && alarm() <= 12 * 60 + 5);
        // Dividing the minute count by 60 gives the alarm's hour, for example 690 / 60 = 11, which
        // must equal the stored hour.
        assertEquals(alarm() / 60, storedHour());
    }

    /** Boot starts ServiceControlZ and schedules the alarm. */
    @Test
    public void bootRunsServiceAndAlarm() {
        at(10, 30);
        send(Intent.ACTION_BOOT_COMPLETED, -1);
        assertRunsWithScreenReceiver(shadowOf(app).getNextStartedService());
        assertTrue(alarm() >= 11 * 60 + 1 && alarm() <= 12 * 60 + 5);
    }

    /** Set-up 0 and 1 schedule, remove cancels, the recheck follows the stored suggestions. */
    @Test
    public void alarmFollowsRequests() {
        at(10, 30);
        send("ACTION_STEUP_ALARM", 0);
        assertTrue(alarm() >= 11 * 60 + 1 && alarm() <= 12 * 60 + 5);
        // Remove must leave nothing scheduled, which alarm() reports as -1.
        send("ACTION_REMOVE_ALARM", -1);
        assertEquals(-1, alarm());
        send("ACTION_STEUP_ALARM", 1);
        // Set-up 1 stays near the current time: 10:30 to 10:41, that is 630 to 641, and the stored
        // hour is 10.
        assertTrue(alarm() >= 10 * 60 + 30 && alarm() <= 10 * 60 + 41);
        assertEquals(10, storedHour());
        // Removing again lets the recheck below start with no alarm, so each -1 that follows comes
        // from the recheck itself.
        send("ACTION_REMOVE_ALARM", -1);

        // With no SDF_NOTI_ADS_APP stored the recheck schedules nothing; once a package is stored
        // it schedules, and an empty string makes it drop the alarm again.
        send("ACTION_FOR_IS_TIME", -1);
        assertEquals(-1, alarm());
        SharedPreferMng.getSharedPre(app).setStringMngService("SDF_NOTI_ADS_APP", "com.sample.speedrunner");
        send("ACTION_FOR_IS_TIME", -1);
        assertTrue(alarm() >= 11 * 60 + 1);
        SharedPreferMng.getSharedPre(app).setStringMngService("SDF_NOTI_ADS_APP", "");
        send("ACTION_FOR_IS_TIME", -1);
        assertEquals(-1, alarm());
    }

    /** The hour rules: none at 23h, 23h near the end of the day, ten minutes on across the hour and the day. */
    @Test
    public void alarmHourRules() {
        // Alarms from earlier steps are not removed between the steps of this test.
        at(23, 10);
        send("ACTION_STEUP_ALARM", 0);
        assertEquals(-1, alarm());
        assertEquals(-1, storedHour());
        // At 21:10 set-up 0 must land in hour 23, that is alarm() between 1380 and 1439.
        at(21, 10);
        send("ACTION_STEUP_ALARM", 0);
        assertEquals(23, alarm() / 60);
        // Set-up 1 at 14:55 must cross into the next hour: 15:01 to 15:10, that is 901 to 910.
        at(14, 55);
        send("ACTION_STEUP_ALARM", 1);
        assertTrue(alarm() >= 15 * 60 + 1 && alarm() <= 15 * 60 + 10);
        at(22, 55);
        send("ACTION_STEUP_ALARM", 1);
        assertTrue(alarm() >= 23 * 60 + 1 && alarm() <= 23 * 60 + 10);
        // At 23:55 the window wraps to the next day: 1441 to 1450 means 00:01 to 00:10 tomorrow,
        // and the stored hour is 0, not 24.
        at(23, 55);
        send("ACTION_STEUP_ALARM", 1);
        assertTrue(alarm() >= 1440 + 1 && alarm() <= 1440 + 10);
        assertEquals(0, storedHour());
    }

    /** The recheck does nothing before 4h, nor at 23h once an hour is stored. */
    @Test
    public void recheckQuietHours() {
        SharedPreferMng.getSharedPre(app).setStringMngService("SDF_NOTI_ADS_APP", "com.sample.speedrunner");
        // At 3:30 a stored package alone must not make the recheck schedule.
        at(3, 30);
        send("ACTION_FOR_IS_TIME", -1);
        assertEquals(-1, alarm());
        // A stored hour of 22 together with at(23, 30) keeps the recheck quiet.
        SharedPreferMng.getSharedPre(app).setIntMngService("SDF_IS_HOUR_ALARM", 22);
        at(23, 30);
        send("ACTION_FOR_IS_TIME", -1);
        assertEquals(-1, alarm());
    }

    /** Screen-on forwards the state to a running ServiceControlZ and rechecks the alarm. */
    @Test
    public void screenOnReachesRunningService() {
        at(10, 30);
        SharedPreferMng.getSharedPre(app).setStringMngService("SDF_NOTI_ADS_APP", "com.sample.speedrunner");
        // The service is only created, not started through the context, so it adds nothing to the
        // started-service queue.
        Robolectric.buildService(ServiceControlZ.class).create();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, ServiceControlZ.class);
        // Emptying this list below is the only change between the two halves, so the different
        // outcome comes from the running-service list.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        send(Intent.ACTION_SCREEN_ON, -1);
        // getNextStartedService removes the intent it returns, so the null at the end reflects
        // only starts after this line.
        assertEquals(1, shadowOf(app).getNextStartedService().getIntExtra("INT_QA", 0));
        assertTrue(alarm() >= 11 * 60 + 1);

        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.emptyList());
        send(Intent.ACTION_SCREEN_ON, -1);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
