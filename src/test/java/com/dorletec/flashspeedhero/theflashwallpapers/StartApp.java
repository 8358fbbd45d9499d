/*
 * Runs MainActivity once in Robolectric after resetting process singletons. It lets the looper and
 * background work settle for about four seconds, then prints every toast text and an indented tree
 * of the visible views. It asserts nothing; the output is meant for reading.
 */
package com.dorletec.flashspeedhero.theflashwallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorletec.flashspeedhero.theflashwallpapers.view.MainActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The host's part only: starts MainActivity, runs it until its network work settles, prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.newProcess();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle steps 25 ms per round, so 4000 gives 160 rounds, each idling the main looper 10
        // ms and sleeping 25 ms of real time.
        Host.settle(4000);
        // The toast's text is read from the shadow's declared field by reflection, so
        // setAccessible is needed first.
        Field text = ShadowToast.class.getDeclaredField("text");
        text.setAccessible(true);
        for (Toast toast : shadowOf(activity.getApplication()).getShownToasts()) {
            System.out.println("toast: " + text.get(shadowOf(toast)));
        }
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Ids of 0 or below, including NO_ID (-1), print nothing, so getResourceEntryName is only
        // asked for assigned ids.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
