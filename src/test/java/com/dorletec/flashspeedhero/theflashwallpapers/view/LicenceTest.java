/*
 * One Robolectric test that takes the licence gate through three states in one process. First
 * there is no stored licence while online, then the same while offline, then a stored success.
 * Each stage builds a fresh MainActivity. Whether the grid has an adapter shows if the app got
 * past the gate.
 */
package com.dorletec.flashspeedhero.theflashwallpapers.view;

import static com.dorletec.flashspeedhero.theflashwallpapers.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;

import com.dorletec.flashspeedhero.theflashwallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

    /** The licence stand-in refuses; offline the check says so and retries in 3 s; a stored success opens the grid. */
    @Test
    public void startsOnlyBehindTheLicenceCheck() throws Exception {
        Application app = newProcess();
        MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The refusal comes back asynchronously, so waitFor polls until its toast appears.
        waitFor(() -> "server is on maintenance please come back later!".equals(ShadowToast.getTextOfLatestToast()));
        // A refused check leaves the grid without an adapter.
        assertNull(((RecyclerView) refused.findViewById(R.id.rlv_anime)).getAdapter());

        network(app, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Network is not connected. Please check the network connection!", ShadowToast.getTextOfLatestToast());
        // The retry delay is the next scheduled main-looper task time minus now. The 2900–3000 ms
        // window allows for time already spent since it was posted.
        long retryIn = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        assertTrue(retryIn > 2900 && retryIn <= 3000);

        // The network is still off here, and the adapter is checked without waiting, so a stored
        // success opens the grid with no network check.
        licensed(app);
        MainActivity opened = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(((RecyclerView) opened.findViewById(R.id.rlv_anime)).getAdapter());
    }
}
