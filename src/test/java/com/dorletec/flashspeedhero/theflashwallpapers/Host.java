package com.dorletec.flashspeedhero.theflashwallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.bumptech.glide.Glide;
import com.jalvonix.libhopebasepro.utilmethor.AlarmHelper;
import com.jalvonix.libhopebasepro.utilmethor.SharedPreferMng;
import com.obvotec.moduleapi.util.CommonVL;
import com.obvotec.moduleapi.util.SharedPreManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** The host's part in the tests: a fresh process per test, the network, and the main looper. */
public class Host {

    /** Drops the singletons a previous test's process left, as a new process would. */
    public static Application newProcess() throws Exception {
        // Each field whose type is its own class is taken to be a static singleton. set(null,
        // null) works only on static fields and would throw on an instance field. Clearing them
        // makes the next getter build a fresh instance on the new Application.
        for (Class<?> c : new Class<?>[]{SharedPreManager.class, SharedPreferMng.class, AlarmHelper.class, Glide.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        return RuntimeEnvironment.getApplication();
    }

    /** Stores what the licence check stores after a success. */
    public static void licensed(Application app) {
        SharedPreManager.getSharedPre(app).setBooleanApi(CommonVL.API_HOME, true);
    }

    public static void network(Application app, boolean on) {
        // A null active network reads as offline to every connectivity check in the app.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Captured when the class loads, before any at() call, so restoreClock returns to the real
     * zone.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    /** Moves the local clock to hour:minute by the time zone alone, so a test passes at any hour. */
    public static void at(int hour, int minute) {
        // Minutes from the current UTC time of day to the target, reduced into 0 to 1439. Java's %
        // keeps the sign, hence the + 1440 and the second %.
        long offset = ((hour * 60 + minute - System.currentTimeMillis() / 60000 % 1440) % 1440 + 1440) % 1440;
        // Shifts the offset into -720 to 719 so the zone stays within 12 hours. Example: UTC 10:00
        // with target 9:30 gives 1410, then -30, so GMT-00:30.
        offset = offset >= 720 ? offset - 1440 : offset;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    public static void restoreClock() {
        // The default zone is JVM-wide, so a test that calls at() should call this afterwards.
        TimeZone.setDefault(ZONE);
    }

    /** Runs the main looper, as the app's background work posts back, until done() holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 600 rounds, at least 15 s of real sleep, so that true background threads have
        // time to post back.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(25);
        }
        // One last idle runs anything posted after the final check, before done() is asked again.
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Lets pending work settle for a while. */
    public static void settle(long millis) throws InterruptedException {
        // Each round advances the looper clock by 10 ms but sleeps 25 ms. So 4000 gives 160
        // rounds, which is only 1.6 s of looper time.
        for (long t = 0; t < millis; t += 25) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(25);
        }
    }
}
