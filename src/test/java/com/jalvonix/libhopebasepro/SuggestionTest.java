/*
 * Robolectric tests for the suggestion flow: the alarm that posts a notification, the notification
 * request that records or retries, the click broadcast that opens a store page, and the banner
 * MainActivity shows on resume. Each test begins from newProcess() and at(10, 30), drives the code
 * through broadcasts or the activity controller, and reads results from preferences, the shadow
 * AlarmManager, active notifications or the next started activity. Work that finishes later is
 * awaited with waitFor on a condition, and settle is called before checks that something did not
 * happen.
 */
package com.jalvonix.libhopebasepro;

import static com.dorletec.flashspeedhero.theflashwallpapers.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorletec.flashspeedhero.theflashwallpapers.view.MainActivity;
import com.jalvonix.libhopebasepro.utilmethor.SharedPreferMng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = newProcess();
        at(10, 30);
    }

    @After
    public void tearDown() {
        restoreClock();
    }

    private SharedPreferMng prefs() {
        return SharedPreferMng.getSharedPre(app);
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // Draining the main looper delivers the broadcast before the caller looks at preferences
        // or alarms.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * True while any alarm is scheduled; it does not check which one.
     */
    private boolean alarmSet() {
        return shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm() != null;
    }

    private StatusBarNotification[] posted() {
        return app.getSystemService(NotificationManager.class).getActiveNotifications();
    }

    private void click(String packageName, int isShow) {
        // A click carries the package name and the show flag; these tests only send flag 0.
        send(new Intent("ACTION_PACKETNAME").putExtra("KEY_PACKETNAME", packageName).putExtra("KEY_CHECK_SHOW_NOTI_APPS", isShow));
    }

    /** The alarm posts a notification with the store page's name and icon, and clears the fired alarm. */
    @Test
    public void alarmPostsNotification() throws Exception {
        prefs().setStringMngService("SDF_NOTI_ADS_APP", "com.sample.speedrunner");
        // The alarm is scheduled first so that its PendingIntent can be fired directly below
        // instead of waiting for its trigger time.
        send(new Intent("ACTION_STEUP_ALARM").putExtra("KEY_STEUP_ALARM", 0));
        // Sending the operation does not remove the alarm from the shadow, so the final
        // assertFalse shows that the code under test cancelled it.
        shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().operation.send();
        // Posting finishes later, so the test waits until exactly one notification is active.
        waitFor(() -> posted().length == 1);
        // The title "Speed Runner" and the 32-pixel-wide large icon differ from the bare package
        // name, so they must come from fetched page data.
        assertEquals("Speed Runner", posted()[0].getNotification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals(32, posted()[0].getNotification().getLargeIcon().getBitmap().getWidth());
        assertFalse(alarmSet());
    }

    /** An installed or clicked suggestion is recorded and the retry alarm set; a missing store page retries; an empty list fetches the config. */
    @Test
    public void notificationRules() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.sample.speedrunner";
        // Installing the package in the shadow PackageManager makes it count as present on the
        // device.
        shadowOf(app.getPackageManager()).installPackage(installed);
        prefs().setStringMngService("SDF_NOTI_ADS_APP", "com.sample.speedrunner");
        // An installed suggestion is not shown: it moves to SDF_CLICK_APPS, the notification list
        // is emptied and a retry alarm is set.
        send(new Intent("ACTION_GO_NOTIFICATION"));
        assertEquals("com.sample.speedrunner", prefs().getStringMngService("SDF_CLICK_APPS", ""));
        assertEquals("", prefs().getStringMngService("SDF_NOTI_ADS_APP", ""));
        assertTrue(alarmSet());
        // Cancelling the alarm here lets the next block prove that it sets one again.
        send(new Intent("ACTION_REMOVE_ALARM"));

        prefs().setStringMngService("SDF_NOTI_ADS_APP", "com.sample.gone");
        send(new Intent("ACTION_GO_NOTIFICATION"));
        // A page that cannot be found leads to a retry alarm and no notification; settle(300) then
        // checks that nothing later cancels the alarm or posts.
        waitFor(this::alarmSet);
        settle(300);
        assertTrue(alarmSet());
        assertEquals(0, posted().length);

        prefs().setStringMngService("SDF_NOTI_ADS_APP", "");
        send(new Intent("ACTION_GO_NOTIFICATION"));
        // With an empty list the request fetches the config, seen as SDF_NOTI_ADS_APP becoming
        // non-empty, and still posts nothing.
        waitFor(() -> !prefs().getStringMngService("SDF_NOTI_ADS_APP", "").isEmpty());
        assertEquals(0, posted().length);
    }

    /** A click opens the store page, records it, takes it off its list and cancels the alarm. */
    @Test
    public void clickOpensStoreAndRecords() {
        prefs().setStringMngService("SDF_NOTI_ADS_APP", "com.sample.puzzle,com.sample.speedrunner,com.sample.racer");
        prefs().setStringMngService("SDF_CLICK_APPS", "com.sample.herocomics");
        // An alarm is set first so the click can be seen to cancel it.
        send(new Intent("ACTION_STEUP_ALARM").putExtra("KEY_STEUP_ALARM", 0));
        // Clicking the middle entry must remove it while keeping the others in order, and append
        // it to SDF_CLICK_APPS after a comma.
        click("com.sample.speedrunner", 0);
        assertEquals("market://details?id=com.sample.speedrunner", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals("com.sample.herocomics,com.sample.speedrunner", prefs().getStringMngService("SDF_CLICK_APPS", ""));
        assertEquals("com.sample.puzzle,com.sample.racer", prefs().getStringMngService("SDF_NOTI_ADS_APP", ""));
        assertFalse(alarmSet());

        // With the network off, a click still opens the store page but leaves the list unchanged.
        network(app, false);
        click("com.sample.racer", 0);
        assertEquals("market://details?id=com.sample.racer", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals("com.sample.puzzle,com.sample.racer", prefs().getStringMngService("SDF_NOTI_ADS_APP", ""));
    }

    private static TextView find(View view, String text) {
        // Depth-first search returning the first TextView whose whole text equals the given
        // string, or null when none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        // The instanceof test in the loop condition makes views that are not groups skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** On resume MainActivity shows the suggestion banner; a tap hides it and opens the store page. */
    @Test
    public void resumeShowsBanner() throws Exception {
        licensed(app);
        // setup() takes the activity through create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View decor = controller.get().getWindow().getDecorView();
        // The activity list is filled later, so the test waits for SDF_NOTI_ADS_APP_ACTIVITY, then
        // pauses and resumes so the activity shows the stored suggestion on a fresh resume.
        waitFor(() -> !prefs().getStringMngService("SDF_NOTI_ADS_APP_ACTIVITY", "").isEmpty());
        controller.pause().resume();
        // The tap goes to the text view's grandparent as the banner's clickable container; idling
        // then runs the click's effects.
        waitFor(() -> find(decor, "Hero Comics") != null);
        ((View) find(decor, "Hero Comics").getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the tap the banner text is gone, the store page is opened and the activity
        // suggestion list is cleared.
        assertNull(find(decor, "Hero Comics"));
        assertEquals("market://details?id=com.sample.herocomics", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals("", prefs().getStringMngService("SDF_NOTI_ADS_APP_ACTIVITY", ""));
    }

    /** A suggestion whose store page is gone shows no banner. */
    @Test
    public void missingStorePageShowsNoBanner() throws Exception {
        licensed(app);
        prefs().setStringMngService("SDF_NOTI_ADS_APP_ACTIVITY", "com.sample.gone");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle(1500) comes before the absence check, so a banner that appeared late would still
        // be caught.
        settle(1500);
        // The banner is located by its R.string.content_notification text, so this checks that no
        // view shows that string.
        assertNull(find(activity.getWindow().getDecorView(), activity.getString(R.string.content_notification)));
    }
}
