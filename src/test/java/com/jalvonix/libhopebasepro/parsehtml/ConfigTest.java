/*
 * Tests the config parser parseReadStrinnHtml, either through execute on a URL or by handing JSON
 * straight to onPostExecute, then reads the suggestion lists it writes to preferences.
 */
package com.jalvonix.libhopebasepro.parsehtml;

import static com.dorletec.flashspeedhero.theflashwallpapers.Host.*;
import static org.junit.Assert.*;

import android.app.Application;

import com.jalvonix.libhopebasepro.suggest.EnIsNoti;
import com.jalvonix.libhopebasepro.utilmethor.SharedPreferMng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    /**
     * One adsAppOne entry for this app's own package suggests com.sample.puzzle with isShowApps 0;
     * %s receives the cleanAdsApps value.
     */
    private static final String ENTRY = "{\"adsAppOne\":[{\"packageDeviceApps\":\"com.dorletec.flashspeedhero.theflashwallpapers\","
            + "\"packageAdsApps\":\"com.sample.puzzle\",\"isShowApps\":0}],\"cleanAdsApps\":\"%s\"}";
    private Application app;

    private String stored(String key) {
        return SharedPreferMng.getSharedPre(app).getStringMngService(key, "");
    }

    private void apply(String cleanAdsApps) {
        // Calling onPostExecute directly skips the fetch; the assertions after each apply rely on
        // the lists being written during this call.
        new parseReadStrinnHtml(app, EnIsNoti.IS_NOTI_ALL).onPostExecute(String.format(ENTRY, cleanAdsApps));
    }

    /** The served config stores this package's suggestions, flag 0 as notifications, else the activity list. */
    @Test
    public void storesThisPackagesLists() throws Exception {
        app = newProcess();
        new parseReadStrinnHtml(app, EnIsNoti.IS_NOTI_ALL)
                .execute("https://docs.google.com/document/u/1/d/DOCUMENT_ID_PLACEHOLDER/export?format=txt");
        // The fetch finishes later, so the test waits for the activity list before checking both
        // lists.
        waitFor(() -> !stored("SDF_NOTI_ADS_APP_ACTIVITY").isEmpty());
        assertEquals("com.sample.speedrunner", stored("SDF_NOTI_ADS_APP"));
        assertEquals("com.sample.herocomics", stored("SDF_NOTI_ADS_APP_ACTIVITY"));

        // This payload starts with a byte order mark and uses an adsAppAll object with an empty
        // packageDeviceApps; it must still set the notification list to racer and leave the
        // activity list as it was.
        new parseReadStrinnHtml(app, EnIsNoti.IS_NOTI).onPostExecute("\uFEFF{\"adsAppAll\":{\"packageDeviceApps\":\"\","
                + "\"packageAdsApps\":\"com.sample.racer\",\"isShowApps\":0},\"cleanAdsApps\":\"com.sample.otherhost\"}");
        assertEquals("com.sample.racer", stored("SDF_NOTI_ADS_APP"));
        assertEquals("com.sample.herocomics", stored("SDF_NOTI_ADS_APP_ACTIVITY"));
    }

    /** CLEAN_ADS, and a clean list naming this package, clear the lists; a list naming another does not. */
    @Test
    public void cleanRules() throws Exception {
        app = newProcess();
        SharedPreferMng.getSharedPre(app).setStringMngService("SDF_CLICK_APPS", "com.sample.racer");
        // CLEAN_ADS must empty both SDF_NOTI_ADS_APP and SDF_CLICK_APPS; joining the two values
        // checks both at once.
        apply("CLEAN_ADS");
        assertEquals("", stored("SDF_NOTI_ADS_APP") + stored("SDF_CLICK_APPS"));
        apply("com.sample.otherhost");
        assertEquals("com.sample.puzzle", stored("SDF_NOTI_ADS_APP"));
        // A clean list that names this app's package among others clears the stored list.
        apply("com.sample.otherhost,com.dorletec.flashspeedhero.theflashwallpapers");
        assertEquals("", stored("SDF_NOTI_ADS_APP"));
    }
}
