/*
 * Downloads a JSON ad configuration, parses it with Gson into ObjectData and updates the ad
 * package lists stored through SharedPreferMng for the running app. onPreExecute resets the two
 * accumulators and reads the package name on the main thread. doInBackground only fetches the body
 * from the URL in params[0]. onPostExecute strips a leading BOM, parses, and then either wipes the
 * stored lists through cleanData or fills them through addDataNotificationAdsGson. The EnIsNoti
 * value passed to the constructor decides which lists are written.
 */
package com.jalvonix.libhopebasepro.parsehtml;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvonix.libhopebasepro.object.ObjectData;
import com.jalvonix.libhopebasepro.object.ObjectHtml;
import com.jalvonix.libhopebasepro.suggest.EnIsNoti;
import com.jalvonix.libhopebasepro.utilmethor.DataCM;
import com.jalvonix.libhopebasepro.utilmethor.SharedPreferMng;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class parseReadStrinnHtml extends AsyncTask<String, Void, String> {
    public static final String TAG = parseReadStrinnHtml.class.getSimpleName();
    private Context mContext;
    private EnIsNoti isDownloadData;
    /**
     * Comma-joined ad package lists built by addDataNotificationAdsGson: arrHtml from entries with
     * flag 0, arrHtmlActivity from the rest, each null until its first entry.
     */
    private String arrHtml, arrHtmlActivity;
    private String packageName;
    /**
     * The byte order mark as a single decoded char, stripped by removeUTF8BOM before the text
     * reaches Gson.
     */
    private final String UTF8_BOM = "\uFEFF";//UTF-8


    public parseReadStrinnHtml(Context mContext, EnIsNoti isDownloadData) {
        this.mContext = mContext;
        this.isDownloadData = isDownloadData;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        arrHtml = null;
        arrHtmlActivity = null;
        packageName = mContext.getPackageName();
    }

    @Override
    protected String doInBackground(String... params) {
        // Stays null on any failure, and onPostExecute ignores a null body just like an empty one.
        String value = null;
        HttpClient client = new DefaultHttpClient();
        try {
            HttpGet request = new HttpGet(params[0]);
            HttpResponse response = client.execute(request);
            InputStream inputStream = response.getEntity().getContent();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuilder stringBuilder = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are decoded with the platform default charset and rejoined with \n, so the
                // body always ends in a newline and \r\n endings become \n.
                stringBuilder.append(line + "\n");
            }
            inputStream.close();
            value = stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // releases the connection, and its stream when reading failed
            client.getConnectionManager().shutdown();
        }
        return value;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (TextUtils.isEmpty(packageName))
            packageName = mContext.getPackageName();
        if (!TextUtils.isEmpty(s)) {
            //remove UTF-8 BOM
            String data = removeUTF8BOM(s);
            try {
                Gson gson = new Gson();
                // A body that is not valid JSON throws here, and one that parses to null throws at
                // the next call; both are caught below, so nothing is stored.
                ObjectData mData = gson.fromJson(data, ObjectData.class);
                //Cleaning Code
                String cleanAdsApps = mData.getCleanAdsApps();
                // With no directive, the config is applied only when TextUtils finds either stored
                // list empty, so a stored pair that is already filled is not refreshed here.
                if (TextUtils.isEmpty(cleanAdsApps)) {
                    String notiAdsActivity = SharedPreferMng.getSharedPre(mContext).getStringMngService("SDF_NOTI_ADS_APP_ACTIVITY", DataCM.NULL);
                    String nofiAdsData = SharedPreferMng.getSharedPre(mContext).getStringMngService("SDF_NOTI_ADS_APP", DataCM.NULL);
                    if (TextUtils.isEmpty(nofiAdsData) || TextUtils.isEmpty(notiAdsActivity)) {
                        addDataNotificationAdsGson(mData, mContext);
                    }
                } else {
                    // The exact text CLEAN_ADS wipes the data whatever the package name is; any
                    // other text is read as a comma-separated list of package names.
                    if (cleanAdsApps.equals("CLEAN_ADS")) {
                        cleanData(mContext);
                    } else {
                        // Entries are compared exactly, without trimming, so "a.b, c.d" matches
                        // a.b but not c.d; a match wipes the data, otherwise the config is
                        // applied.
                        String[] arrAdsClean = cleanAdsApps.split(",");
                        boolean isCheckCleanAds = false;
                        for (String itemClean : arrAdsClean) {
                            if (itemClean.equals(packageName)) {
                                isCheckCleanAds = true;
                            }
                        }
                        if (isCheckCleanAds) {
                            cleanData(mContext);
                        } else {
                            addDataNotificationAdsGson(mData, mContext);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Example: packageName a.b, adsAppOne {a.b,x,0}, {a.b,y,1}, {c.d,z,0} and adsAppAll
     * {empty,w,0} give arrHtml x,w and arrHtmlActivity y, while c.d is skipped.
     */
    private void addDataNotificationAdsGson(ObjectData mData, Context context) {
        ArrayList<ObjectHtml> arrDataAds = mData.getAdsAppOne();
        if (arrDataAds != null) {
            for (ObjectHtml objectHtml : arrDataAds) {
                // Entries for other device packages are skipped; equals is called on packageName,
                // so a null device package in an entry does not throw.
                if (packageName.equals(objectHtml.getPackageDeviceApps())) {
                    if (objectHtml.getIsShowApps() == 0) {
                        if (TextUtils.isEmpty(arrHtml))
                            arrHtml = objectHtml.getPackageAdsApps();
                        else
                            arrHtml += "," + objectHtml.getPackageAdsApps();
                    } else {
                        if (TextUtils.isEmpty(arrHtmlActivity))
                            arrHtmlActivity = objectHtml.getPackageAdsApps();
                        else
                            arrHtmlActivity += "," + objectHtml.getPackageAdsApps();
                    }
                }
            }
        }
        // The shared entry is appended after the per-app entries, so its package comes last in
        // whichever list it joins.
        ObjectHtml mHtmlAdsAll = mData.getAdsAppAll();
        if (mHtmlAdsAll != null) {
            String packetDeviceAppAll = mHtmlAdsAll.getPackageDeviceApps();
            // An empty or missing device package applies the shared entry to every app.
            if (packageName.equals(packetDeviceAppAll) || TextUtils.isEmpty(packetDeviceAppAll)) {
                if (mHtmlAdsAll.getIsShowApps() == 0) {
                    if (TextUtils.isEmpty(arrHtml))
                        arrHtml = mHtmlAdsAll.getPackageAdsApps();
                    else
                        arrHtml += "," + mHtmlAdsAll.getPackageAdsApps();
                } else {
                    if (TextUtils.isEmpty(arrHtmlActivity))
                        arrHtmlActivity = mHtmlAdsAll.getPackageAdsApps();
                    else
                        arrHtmlActivity += "," + mHtmlAdsAll.getPackageAdsApps();
                }
            }
        }
        // Only the lists selected by isDownloadData are written, and an empty list leaves the
        // stored value as it was instead of clearing it.
        switch (isDownloadData) {
            case IS_NOTI:
                if (!TextUtils.isEmpty(arrHtml))
                    SharedPreferMng.getSharedPre(context).setStringMngService("SDF_NOTI_ADS_APP", arrHtml);
                break;
            case IS_NOTI_ACTIVITY:
                if (!TextUtils.isEmpty(arrHtmlActivity))
                    SharedPreferMng.getSharedPre(context).setStringMngService("SDF_NOTI_ADS_APP_ACTIVITY", arrHtmlActivity);
                break;
            case IS_NOTI_ALL:
                if (!TextUtils.isEmpty(arrHtml))
                    SharedPreferMng.getSharedPre(context).setStringMngService("SDF_NOTI_ADS_APP", arrHtml);
                if (!TextUtils.isEmpty(arrHtmlActivity))
                    SharedPreferMng.getSharedPre(context).setStringMngService("SDF_NOTI_ADS_APP_ACTIVITY", arrHtmlActivity);
                break;
        }
    }

    private String removeUTF8BOM(String s) {
        String result = s;
        // Once the text starts with a BOM, replace removes every BOM in it, not only the leading
        // one.
        if (result.startsWith(UTF8_BOM)) {
            result = result.replace(UTF8_BOM,"");
        }
        return result;
    }

    //Clean Data
    private void cleanData(Context context) {
        // Empties the click list and resets both ad lists to DataCM.NULL, the same default that
        // the check in onPostExecute reads them with.
        SharedPreferMng.getSharedPre(context).setStringMngService("SDF_CLICK_APPS", "");
        SharedPreferMng.getSharedPre(context).setStringMngService("SDF_NOTI_ADS_APP", DataCM.NULL);
        SharedPreferMng.getSharedPre(context).setStringMngService("SDF_NOTI_ADS_APP_ACTIVITY", DataCM.NULL);
    }


}
