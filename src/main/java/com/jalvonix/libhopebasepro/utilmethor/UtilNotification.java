/*
 * Promotes other apps by choosing a package name from a comma-separated list in preferences and
 * fetching its name and icon through GetDataAppsIcon on the thread pool. It then shows either an
 * in-activity Alerter banner or a system notification. Tapping either sends an ACTION_PACKETNAME
 * broadcast carrying the package and a flag: 1 for the banner path and 0 for the notification
 * path. Packages that are installed or listed under SDF_CLICK_APPS are not shown and go to
 * MethorAdsApps.addClickNotiAds instead. When the stored list is empty and the network is up,
 * parseReadStrinnHtml is started to fetch a text document.
 */
package com.jalvonix.libhopebasepro.utilmethor;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import br.com.goncalves.pugnotification.notification.PugNotification;

import com.jalvonix.libhopebasepro.R;
import com.jalvonix.libhopebasepro.libalart.Alerter;
import com.jalvonix.libhopebasepro.object.ObjectGooApps;
import com.jalvonix.libhopebasepro.parsehtml.GetDataAppsIcon;
import com.jalvonix.libhopebasepro.parsehtml.parseReadStrinnHtml;
import com.jalvonix.libhopebasepro.suggest.EnIsNoti;
import com.jalvonix.libhopebasepro.utilAdsApps.MethorAdsApps;

import java.util.Arrays;

public class UtilNotification {

    public static final String TAG = UtilNotification.class.getSimpleName();
    private MethorAdsApps methorAdsApps;
    private Context mContext;

    public UtilNotification(Context mContext) {
        this.mContext = mContext;
        methorAdsApps = new MethorAdsApps(mContext);
    }

    /**
     * Nothing is shown until the fetch finishes, and nothing at all if ErrorGetObject is called.
     * The fonts and fallback icon are loaded from mActivity when the callback runs, not when this
     * method is called.
     */
    public void libAlerterNotification(Activity mActivity, final int isShowNoti, final String packageName) {
        new GetDataAppsIcon(new GetDataAppsIcon.getParseGooApp() {
            @Override
            public void ObjectDataApp(ObjectGooApps mGooApps) {
                Bitmap mBitmap = null;
                try {
                    // A failed icon load leaves mBitmap null, and the banner then uses the
                    // drawable from Util.getShowIconNoti.
                    mBitmap = mGooApps.getLinkImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Alerter.create(mActivity)
                        .setTitle(mGooApps.getName())
                        .setTitleAppearance(R.style.AlertTextAppearance_Title)
                        .setTitleTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/Pacifico-Regular.ttf"))
                        .setText(R.string.content_notification)
                        .setTextAppearance(R.style.AlertTextAppearance_Text)
                        .setTextTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/ScopeOne-Regular.ttf"))
                        .setIcon(mBitmap != null ? mBitmap : BitmapFactory.decodeResource(mActivity.getResources(), Util.getShowIconNoti()))
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Hides the banner before broadcasting, so one tap both dismisses
                                // it and reports the package.
                                Alerter.hide();
                                sendClickApps(mActivity, isShowNoti, packageName);
                            }
                        }).show();
            }

            @Override
            public void ErrorGetObject() {

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, packageName);
    }

    /**
     * On success a notification is posted and any pending AlarmHelper alarm is cancelled. On
     * failure, UtilIntent.setAlarm is called with 1 instead.
     */
    public void libPugnotification(String packetName, final int isShowNoti) {
        new GetDataAppsIcon(new GetDataAppsIcon.getParseGooApp() {
            @Override
            public void ObjectDataApp(ObjectGooApps mGooApps) {
                utilNotiService(mGooApps, isShowNoti);
                if (AlarmHelper.getInstance(mContext).isAlarmScheduled()) {
                    AlarmHelper.getInstance(mContext).unschedulePendingIntent();
                }
            }

            @Override
            public void ErrorGetObject() {
                UtilLog.log_e(TAG, "ErrorGetObject");
                UtilIntent.setAlarm(mContext, 1);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, packetName);
    }

    private void utilNotiService(ObjectGooApps mGooApps, final int isShowNoti) {
        if (mGooApps != null) {
            Bitmap mBitmap = null;
            try {
                mBitmap = mGooApps.getLinkImage();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent intent = new Intent();
            intent.setAction("ACTION_PACKETNAME");
            intent.putExtra("KEY_PACKETNAME", mGooApps.getPacketName());
            intent.putExtra("KEY_CHECK_SHOW_NOTI_APPS", isShowNoti);
            // Extras are not part of PendingIntent matching, so every call reuses one
            // PendingIntent with action ACTION_PACKETNAME and request code 0. FLAG_UPDATE_CURRENT
            // then overwrites its extras with this package.
            PendingIntent contentIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            int icon = Util.getShowIconNoti();

            PugNotification.with(mContext)
                    .load()
                    .title(mGooApps.getName())
                    .message(R.string.content_notification)
                    .smallIcon(icon)
                    .largeIcon(mBitmap != null ? mBitmap : BitmapFactory.decodeResource(mContext.getResources(), icon))
                    .click(contentIntent)
                    .flags(Notification.FLAG_AUTO_CANCEL)
                    .flags(Notification.FLAG_NO_CLEAR)
                    .autoCancel(true)
                    .when(System.currentTimeMillis())
                    .simple()
                    .build();
        }
    }

    /**
     * Unlike the notification path, the broadcast goes out at once from the given context, with no
     * PendingIntent.
     */
    private void sendClickApps(Context mContext, final int isShowNoti, String packageApps) {
        Intent intent = new Intent();
        intent.setAction("ACTION_PACKETNAME");
        intent.putExtra("KEY_PACKETNAME", packageApps);
        intent.putExtra("KEY_CHECK_SHOW_NOTI_APPS", isShowNoti);
        mContext.sendBroadcast(intent);
    }

    /**
     * Reads key SDF_NOTI_ADS_APP_ACTIVITY and uses the Alerter banner; nothing happens without a
     * network connection.
     */
    public void showNotiadsActivityApps(Activity mActivity) {
        String dataAds = SharedPreferMng.getSharedPre(mContext).getStringMngService("SDF_NOTI_ADS_APP_ACTIVITY", DataCM.NULL);
        String dataClick = SharedPreferMng.getSharedPre(mContext).getStringMngService("SDF_CLICK_APPS", "");

        if (!TextUtils.isEmpty(dataAds) && Util.networkconection(mActivity)) {

            // String.split drops trailing empty entries but keeps leading ones, so ",a" gives two
            // entries with an empty first one, which the emptiness check below skips. The index
            // comes from Util.getRandom with bounds length minus one and 0; for "a,b,c" these are
            // 2 and 0.
            String[] arrAppActivity = dataAds.split(",");
            String packetName = arrAppActivity[Util.getRandom(arrAppActivity.length - 1, 0)];
            final boolean isCheckAppInstall = Util.isPackageInstalled(packetName, mActivity);
            if (!TextUtils.isEmpty(packetName)) {
                // The contains check is an exact match on split entries, so with SDF_CLICK_APPS
                // set to "a,b" package a is skipped but "ab" is not.
                if (!isCheckAppInstall && !Arrays.asList(dataClick.split(",")).contains(packetName)) {
                    libAlerterNotification(mActivity, 1, packetName);
                } else {
                    if (methorAdsApps == null) {
                        methorAdsApps = new MethorAdsApps(mActivity);
                    }
                    methorAdsApps.addClickNotiAds(packetName, 1);
                }
            }
            UtilLog.log_e(TAG, "" + packetName);

        } else if (TextUtils.isEmpty(dataAds) && Util.networkconection(mActivity)) {
            // Runs only when the list is empty and the network is up, fetching the exported text
            // document tagged EnIsNoti.IS_NOTI_ACTIVITY.
            new parseReadStrinnHtml(mActivity, EnIsNoti.IS_NOTI_ACTIVITY).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    "https://docs.google.com/document/u/1/d/DOCUMENT_ID_PLACEHOLDER/export?format=txt");
        }
    }

    /**
     * Uses the same selection as showNotiadsActivityApps but reads SDF_NOTI_ADS_APP and posts a
     * system notification with flag 0. The passed context serves the network and install checks,
     * while preferences come from mContext.
     */
    public void showNotiadsApps(Context context) {
        String dataAds = SharedPreferMng.getSharedPre(mContext).getStringMngService("SDF_NOTI_ADS_APP", DataCM.NULL);
        String dataClick = SharedPreferMng.getSharedPre(mContext).getStringMngService("SDF_CLICK_APPS", "");

        if (!TextUtils.isEmpty(dataAds) && Util.networkconection(context)) {
            UtilLog.log_e(TAG, "====> dataAds: " + dataAds);
            String[] arrAppNoti = dataAds.split(",");
            String packetName = arrAppNoti[Util.getRandom(arrAppNoti.length - 1, 0)];
            UtilLog.log_e(TAG, "====> packetName: " + packetName);
            final boolean isCheckAppInstall = Util.isPackageInstalled(packetName, context);
            if (!TextUtils.isEmpty(packetName)) {
                if (!isCheckAppInstall && !Arrays.asList(dataClick.split(",")).contains(packetName)) {
                    libPugnotification(packetName, 0);
                } else {
                    if (methorAdsApps == null) {
                        methorAdsApps = new MethorAdsApps(mContext);
                    }
                    methorAdsApps.addClickNotiAds(packetName, 0);
                    // Skipping a package here also calls UtilIntent.setAlarm with 1, as the failed
                    // fetch in libPugnotification does.
                    UtilIntent.setAlarm(context, 1);
                }
            }
            UtilLog.log_e(TAG, "" + packetName);
        } else if (TextUtils.isEmpty(dataAds) && Util.networkconection(context)) {
            // Same fallback fetch as the activity path, tagged EnIsNoti.IS_NOTI.
            new parseReadStrinnHtml(context, EnIsNoti.IS_NOTI).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    "https://docs.google.com/document/u/1/d/DOCUMENT_ID_PLACEHOLDER/export?format=txt");
        }
    }
}
