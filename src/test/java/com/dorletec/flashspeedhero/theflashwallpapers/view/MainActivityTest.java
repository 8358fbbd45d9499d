/*
 * Robolectric tests of the main grid screen against the pages under the test site. start() resets
 * the process, stores the licence, sets the network state and builds MainActivity. Tests then poll
 * the grid's item count with waitFor. Home page 1 holds six items, page 2 adds two, and page 3 is
 * empty. The pager field, read by reflection, follows the last page kept. Reflection also
 * retargets urlHome at a missing page to force failures.
 */
package com.dorletec.flashspeedhero.theflashwallpapers.view;

import static com.dorletec.flashspeedhero.theflashwallpapers.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletec.flashspeedhero.theflashwallpapers.R;
import com.dorletec.flashspeedhero.theflashwallpapers.dialog.DialogLoadData;
import com.dorletec.flashspeedhero.theflashwallpapers.object.ObjectMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private MainActivity activity;

    private MainActivity start(boolean online) throws Exception {
        app = newProcess();
        licensed(app);
        network(app, online);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.rlv_anime);
    }

    private int count() {
        return grid().getAdapter().getCount();
    }

    private int pager() {
        try {
            // pager cannot be reached from the test, so reflection reads it. A missing field fails
            // the test as an AssertionError.
            Field pager = MainActivity.class.getDeclaredField("pager");
            pager.setAccessible(true);
            return pager.getInt(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Page 1 of the home category fills the two-column grid, behind the loading dialog. */
    @Test
    public void homeGridShowsPageOne() throws Exception {
        start(true);
        waitFor(() -> count() == 6);
        // The loading dialog was created for page 1 and is dismissed once the page has arrived.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogLoadData);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, grid().getNumColumns());
        // Children 0 and 3 sit in different rows and columns of the two-column grid, so this
        // checks thumbnails load across the layout.
        waitFor(() -> ((ImageView) grid().getChildAt(0)).getDrawable() != null
                && ((ImageView) grid().getChildAt(3)).getDrawable() != null);
    }

    /** Showing the last item appends page 2; the empty page 3 steps the pager back. */
    @Test
    public void lastItemLoadsNextPage() throws Exception {
        start(true);
        waitFor(() -> count() == 6);
        assertEquals(1, pager());
        // Index 5 is the last of six items; showing it requests page 2, bringing the count to 6 +
        // 2 = 8.
        grid().setSelection(5);
        waitFor(() -> count() == 8);
        assertEquals(2, pager());
        // Showing item 7 asks for page 3. It is empty, so the pager returns from 3 to 2 and the
        // count stays at 8 after settling.
        grid().setSelection(7);
        waitFor(() -> grid().getLastVisiblePosition() == 7);
        settle(1000);
        assertEquals(2, pager());
        assertEquals(8, count());
    }

    /** The menu button opens the drawer; a category is highlighted, titled, loaded from page 1, and the drawer closes. */
    @Test
    public void drawerChoosesCategory() throws Exception {
        start(true);
        waitFor(() -> count() == 6);
        RecyclerView menu = activity.findViewById(R.id.rlv_menu);
        assertEquals(View.GONE, menu.getVisibility());
        activity.findViewById(R.id.ibtn_draw).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        // The drawer list fills asynchronously with seven entries.
        waitFor(() -> menu.getChildCount() == 7);
        // Entry 4 is the category titled Batman. Choosing it closes the drawer and sets the title
        // before its page loads.
        menu.getChildAt(4).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals("Batman", ((TextView) activity.findViewById(R.id.txt_title_bar)).getText().toString());
        // That category's page 1 has two items, which replace the six home items.
        waitFor(() -> count() == 2);
        activity.findViewById(R.id.ibtn_draw).performClick();
        waitFor(() -> menu.getChildCount() == 7);
        // An unchosen row has a transparent background (color 0), while the chosen row uses
        // color_rim.
        assertEquals(0, ((ColorDrawable) menu.getChildAt(0).getBackground()).getColor());
        assertEquals(activity.getColor(R.color.color_rim), ((ColorDrawable) menu.getChildAt(4).getBackground()).getColor());
    }

    /** Offline, the error toast and the retry button; back online, the retry button reloads. */
    @Test
    public void offlineThenRetry() throws Exception {
        start(false);
        assertEquals(activity.getString(R.string.error_internet_app), ShadowToast.getTextOfLatestToast());
        View retry = activity.findViewById(R.id.ibtn_loop);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Restoring the network before the click lets the retry load page 1 and hide the button
        // again.
        network(app, true);
        retry.performClick();
        waitFor(() -> count() == 6);
        assertEquals(View.GONE, retry.getVisibility());
    }

    /** A failed first page shows the toast and the retry button; a failed later page steps the pager back once. */
    @Test
    public void failedPages() throws Exception {
        start(true);
        waitFor(() -> count() == 6);
        grid().setSelection(5);
        waitFor(() -> pager() == 2 && count() == 8);
        Field urlHome = MainActivity.class.getDeclaredField("urlHome");
        urlHome.setAccessible(true);
        // Points the listing at a page the test site does not serve.
        urlHome.set(activity, "https://wall.alphacoders.com/gone.php?id=1");
        // Asking for more at index 7 pushes the pager to 3. The failure steps it back to 2, hides
        // the loading indicator and leaves the retry button hidden.
        activity.loadMore(7);
        waitFor(() -> pager() == 2 && activity.findViewById(R.id.avi_load).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.ibtn_loop).getVisibility());

        // A menu choice with the failing link loads its page 1. That failure shows the toast and
        // the retry button and leaves the pager at 1.
        activity.onItemClickMenuView(1, new ObjectMenu(1, "Gone", "https://wall.alphacoders.com/gone.php?id=1", false));
        waitFor(() -> activity.getString(R.string.title_dialog_internet).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ibtn_loop).getVisibility());
        assertEquals(1, pager());
    }

    /** Tapping a thumbnail opens ActivityFlash with its link. */
    @Test
    public void thumbnailOpensWallpaper() throws Exception {
        start(true);
        waitFor(() -> count() == 6);
        // Child 1 is the second thumbnail. Its click starts ActivityFlash with that item's
        // relative link as LINK_IMG.
        grid().getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityFlash.class.getName(), next.getComponent().getClassName());
        assertEquals("big.php?i=600101", next.getStringExtra("LINK_IMG"));
    }

    /** Back shows the rate/exit dialog; Exit finishes, Rate opens the store page. */
    @Test
    public void backShowsRateDialog() throws Exception {
        start(true);
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Rate starts the store intent without finishing the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
        // The dialog is opened again, because the previous one dismissed itself on the button
        // press.
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** The AdMob banner is hidden once its stand-in reports no ad. */
    @Test
    public void failedBannerIsHidden() throws Exception {
        start(true);
        // Checked right after start with no waiting, so the banner is already hidden when setup
        // returns.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view).getVisibility());
    }
}
