/*
 * Robolectric tests of the single-wallpaper screen, which takes its page link from the LINK_IMG
 * extra. Most tests go through open(): it resets the process, stores the licence, empties the save
 * folder and builds the activity. waitFor then polls until the image or a toast appears. The
 * button's source drawable shows the state: wallpaper icon once loaded, loop icon after a failure.
 * Its bottom dialog's items 0, 1 and 2 set the wallpaper, share and download. Expected bytes come
 * from the files under stubs/site, keyed by image ID.
 */
package com.dorletec.flashspeedhero.theflashwallpapers.view;

import static com.dorletec.flashspeedhero.theflashwallpapers.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorletec.flashspeedhero.theflashwallpapers.R;
import com.dorletec.flashspeedhero.theflashwallpapers.manager.UtilShare;
import com.getbase.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ActivityFlashTest {
    /**
     * Rebound by every open(). After a second open() in the same test, the helpers below see the
     * newer activity.
     */
    private Application app;
    private ActivityFlash activity;

    private ActivityFlash open(String link) throws Exception {
        app = newProcess();
        licensed(app);
        // The save folder survives the process reset, so it is emptied first to let file counts
        // start at zero.
        for (File file : saved()) {
            file.delete();
        }
        // setup() drives create, start, post-create and resume before returning the activity.
        activity = Robolectric.buildActivity(ActivityFlash.class,
                new Intent(app, ActivityFlash.class).putExtra("LINK_IMG", link)).setup().get();
        return activity;
    }

    private FloatingActionButton fab() {
        return activity.findViewById(R.id.fabtn_setting_wallpaper);
    }

    private int fabIcon() {
        // getCreatedFromResId gives the resource the drawable was loaded from, which separates the
        // wallpaper icon from the loop icon.
        return shadowOf(fab().getDrawable()).getCreatedFromResId();
    }

    private boolean shown() {
        return ((ImageView) activity.findViewById(R.id.imv_wallpaper_thor)).getDrawable() != null;
    }

    /** Picks an item of the bottom dialog that the button opens. */
    private void choose(int item) {
        fab().performClick();
        // Idling lets the dialog opened by the click be shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // clickOnItem picks a list row of the most recently created alert dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private File[] saved() {
        // listFiles returns null when the folder does not exist yet, which is mapped to an empty
        // array.
        File[] files = new File(com.dorletec.flashspeedhero.theflashwallpapers.manager.CommonVL.FILE_NAME + "SuperheroesFlashHeroWallpapersHD").listFiles();
        return files == null ? new File[0] : files;
    }

    private static byte[] served(String id) throws Exception {
        // The relative path resolves against the working directory the tests run in.
        return Files.readAllBytes(new File("stubs/site/data/wall/flash/" + id + ".png").toPath());
    }

    /** The crop page's image is shown; the back button closes the screen; the Facebook banner is there. */
    @Test
    public void showsWallpaper() throws Exception {
        open("big.php?i=600100");
        waitFor(this::shown);
        // Once the image is shown, the button carries the wallpaper icon, not the loop icon.
        assertEquals(R.drawable.ic_wallpaper, fabIcon());
        assertTrue(((LinearLayout) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof com.facebook.ads.AdView);
        activity.findViewById(R.id.ibtn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** An unknown ID gives the toast and the retry icon, and the button retries; an empty link closes. */
    @Test
    public void failedImageRetries() throws Exception {
        open("big.php?i=404404");
        // Toasts are counted per test, so a count of 1 means the failure toast has arrived.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(activity.getString(R.string.title_dialog_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_loop, fabIcon());
        // With the loop icon, a click retries the load instead of opening the dialog. A second
        // toast follows and no alert dialog was ever created.
        fab().performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // An empty link makes the activity finish during setup.
        assertTrue(open("").isFinishing());
    }

    /** Offline, the screen says so and the button turns into the retry icon. */
    @Test
    public void offlineShowsRetry() throws Exception {
        app = newProcess();
        // The network is cut before the build, and the toast is checked without waiting, so the
        // offline path must run within setup itself.
        network(app, false);
        activity = Robolectric.buildActivity(ActivityFlash.class,
                new Intent(app, ActivityFlash.class).putExtra("LINK_IMG", "big.php?i=600100")).setup().get();
        assertEquals(activity.getString(R.string.error_internet_app), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_loop, fabIcon());
    }

    /** Set as wallpaper downloads the image and sets it; a second use reuses the file. */
    @Test
    public void setsWallpaper() throws Exception {
        open("big.php?i=600101");
        waitFor(this::shown);
        choose(0);
        WallpaperManager wallpaper = WallpaperManager.getInstance(app);
        // Polls the shadow's system-wallpaper bitmap until the background download and set have
        // finished.
        waitFor(() -> shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        File[] files = saved();
        assertEquals(1, files.length);
        // The single saved file must hold exactly the bytes served for that ID.
        assertArrayEquals(served("600101"), Files.readAllBytes(files[0].toPath()));
        choose(0);
        // A second set-as-wallpaper is given 300 ms; the count staying at 1 shows the existing
        // file was reused.
        settle(300);
        assertEquals(1, saved().length);
    }

    /** Share downloads, then sends the file. */
    @Test
    public void sharesWallpaper() throws Exception {
        open("big.php?i=600102");
        waitFor(this::shown);
        choose(1);
        // peek does not consume the intent, so the next line can still take it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The URI's path is read as a local file, so the shared intent must point at the
        // downloaded file on disk.
        File file = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertArrayEquals(served("600102"), Files.readAllBytes(file.toPath()));
    }

    /** Download shows the saved path; a failed download shows error_download. */
    @Test
    public void downloadsWallpaper() throws Exception {
        open("big.php?i=600103");
        waitFor(this::shown);
        choose(2);
        // Done once exactly one file exists and the latest toast's text equals its path.
        waitFor(() -> saved().length == 1 && saved()[0].getPath().equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(served("600103"), Files.readAllBytes(saved()[0].toPath()));

        // A second open() in the same test re-empties the folder and replaces the activity field.
        open("big.php?i=600104");
        waitFor(this::shown);
        // Overrides the parsed link with a host under the reserved invalid top-level domain, which
        // never resolves, so the download must fail.
        activity.getOnImageParse("https://images.invalid/600104.png");
        choose(2);
        waitFor(() -> activity.getString(R.string.error_download).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Sharing to a named app sends to it when installed, else says it can't be found. */
    @Test
    public void sharesToNamedApp() throws Exception {
        open("big.php?i=600100");
        ResolveInfo whatsApp = new ResolveInfo();
        whatsApp.activityInfo = new ActivityInfo();
        whatsApp.activityInfo.packageName = "com.whatsapp";
        whatsApp.activityInfo.name = "com.whatsapp.ContactPicker";
        // Registers an activity of the named package that resolves ACTION_SEND for image/jpeg, so
        // the share helper finds that app.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), whatsApp);
        // The path need not exist: only the intent's target package is checked.
        UtilShare share = new UtilShare("/sdcard/a.jpg", activity);
        share.shareWhatApps();
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getPackage());
        share.shareFacebook();
        // No resolve info exists for the other app, so it gets the not-found toast and starts
        // nothing.
        assertEquals("Can't found Facebook in this device :( ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
