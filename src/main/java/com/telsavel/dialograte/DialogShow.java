/*
 * Builds and shows the AlertDialog in one chained call. Both listeners close over the given
 * activity, so each button acts on the activity that opened the dialog. AlertDialog dismisses
 * itself when either button is pressed.
 */
package com.telsavel.dialograte;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The rate/exit dialog shown on back: Rate opens this app's store page, Exit finishes the activity.
 */
public class DialogShow {

    public static void showDialogSmileyCompass(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Enjoying the app?")
                .setMessage("Please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The store page is built from this app's own package name. The activity
                        // is not finished here, so after Rate the user comes back to the same
                        // screen.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only Exit closes the screen. Cancelling the dialog, for example with
                        // back, leaves the activity running.
                        activity.finish();
                    }
                })
                .show();
    }
}
