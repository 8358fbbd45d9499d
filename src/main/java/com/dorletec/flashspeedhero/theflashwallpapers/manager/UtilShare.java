/*
 * Shares one image file, given by path, either to a chosen app or through the system. Each named
 * share method fixes a package id and a display name, then calls share. share looks for send
 * targets whose package or activity name contains that id. shareALl instead sends an intent with
 * no package set, so the system picks the app. The file is passed as a file Uri.
 */
package com.dorletec.flashspeedhero.theflashwallpapers.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UtilShare {

    String path;
    Context mContext;

    public UtilShare(String path, Context mContext) {
        this.path = path;
        this.mContext = mContext;
    }

    public void shareFacebook() {
        String nameapp = "com.facebook.katana";
        String nameAppNormal = "Facebook";
        share(mContext, nameapp, path, "your comment", nameAppNormal);
    }

    public void shareFacebookMessager() {
        String nameapp = "com.facebook.orca";
        String nameAppNormal = "Facebook";
        share(mContext, nameapp, path, "your comment", nameAppNormal);
    }

    public void shareWhatApps() {
        String nameapp = "com.whatsapp";
        String nameAppNormal = "What App";
        share(mContext, nameapp, path, "your comment", nameAppNormal);
    }

    public void shareIntagram() {
        String nameapp = "com.instagram";
        String nameAppNormal = "Instagram";
        share(mContext, nameapp, path, "your comment", nameAppNormal);
    }

    public void shareALl() {
        shareImageALlChoose(mContext, path);
    }


    /**
     * nameApp is matched as a substring of lowercased names, so a prefix such as com.instagram
     * also matches longer package names under it; NameAppNormal appears only in user messages.
     */
    public void share(Context context, String nameApp, String imagePath, String message, String NameAppNormal) {
        boolean isFinded = false;

        try {
            List<android.content.Intent> targetedShareIntents = new ArrayList<Intent>();


            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("image/jpeg");

            // If no activity handles image/jpeg sends, the method ends with no message shown.
            List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(share, 0);
            if (!resInfo.isEmpty()) {
                for (ResolveInfo info : resInfo) {

                    Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
                    targetedShare.setType("image/jpeg"); // put here your mime type

                    // Each matching target gets its own intent pinned to its package, carrying the
                    // message and the image as a stream.
                    if (info.activityInfo.packageName.toLowerCase().contains(nameApp) || info.activityInfo.name.toLowerCase().contains(nameApp)) {
                        targetedShare.putExtra(Intent.EXTRA_SUBJECT, "Sample Photo");
                        targetedShare.putExtra(Intent.EXTRA_TEXT, message);
                        targetedShare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                        targetedShare.setPackage(info.activityInfo.packageName);

                        targetedShareIntents.add(targetedShare);
                        isFinded = true;
                    }
                }
                if (isFinded) {
                    // Only the first matching target is launched; the rest of the list is not
                    // used.
                    context.startActivity(targetedShareIntents.remove(0));

                } else {
                    Toast.makeText(context, "Can't found " + NameAppNormal + " in this device :( ", Toast.LENGTH_SHORT)
                            .show();
                }
            }

        } catch (Exception e) {
            // Any failure here, including an activity that cannot be started, is logged and
            // reported with a toast instead of being thrown.
            Log.v("VM", "Exception while sending image on" + nameApp + " " +
                    e.getMessage());
            Toast.makeText(context, "Can't share to " + NameAppNormal + " :( ", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareImageALlChoose(Context mContext, String path) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");

        File imageFileToShare = new File(path);
        Uri uri = Uri.fromFile(imageFileToShare);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        mContext.startActivity(share);

    }


}
