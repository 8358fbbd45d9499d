/*
 * Looks up an app's display name and icon from its public store details page on a background
 * thread and hands the result to a listener on the main thread. doInBackground takes the package
 * name as its first parameter, fetches and parses the page with Jsoup, downloads the icon through
 * getIcon and returns an ObjectGooApps or null. onPostExecute then passes that result to the
 * listener.
 */
package com.jalvonix.libhopebasepro.parsehtml;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.jalvonix.libhopebasepro.object.ObjectGooApps;
import com.jalvonix.libhopebasepro.utilmethor.UtilLog;

import java.io.InputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GetDataAppsIcon extends AsyncTask<String, Void, ObjectGooApps> {
    public static final String TAG = GetDataAppsIcon.class.getSimpleName();

    /**
     * Must be non-null, because onPostExecute calls it without a check.
     */
    private getParseGooApp mParseGooApp;


    public interface getParseGooApp {
        void ObjectDataApp(ObjectGooApps mGooApps);

        void ErrorGetObject();
    }

    public GetDataAppsIcon(getParseGooApp mParseGooApp) {
        this.mParseGooApp = mParseGooApp;
    }

    @Override
    protected ObjectGooApps doInBackground(String... params) {
        String packetName = params[0];
        ObjectGooApps mGooApps = null;
        try {
            String linkGoApps = "https://play.google.com/store/apps/details?id=" + packetName;
            Document doc = Jsoup.connect(linkGoApps).get();
            Elements elements = doc.select("div.info-container");
            // Each matching container replaces mGooApps, so when the page has several, the last
            // one wins.
            for (int i = 0; i < elements.size(); i++) {
                String nameApps, iconApps;
                Element e = elements.get(i);
                Elements img = e.select("img");
                Elements title = e.select("div.id-app-title");
                iconApps = img.attr("src");
                nameApps = title.text();
                Bitmap mBitmapIcon = getIcon("http:" + iconApps);
                mGooApps = new ObjectGooApps(packetName,nameApps,mBitmapIcon);
            }
        } catch (Exception e) {
            UtilLog.log_i(TAG, "==========Error Parse Util==========\n" + e.getMessage());
            e.printStackTrace();
            mGooApps = null;
        }
        return mGooApps;
    }

    @Override
    protected void onPostExecute(ObjectGooApps objectGooApps) {
        super.onPostExecute(objectGooApps);
        // A failed fetch, or a page with no app on it, reports ErrorGetObject alone, on the main
        // thread.
        if (objectGooApps == null) {
            mParseGooApp.ErrorGetObject();
        } else {
            mParseGooApp.ObjectDataApp(objectGooApps);
        }
    }

    /**
     * Returns null when the URL is malformed, the connection fails or the stream cannot be
     * decoded, so the built object can carry a null icon.
     */
    public static Bitmap getIcon(String urlGooApps) {
        Bitmap bitmap = null;
        try {
            URL url_value = new URL(urlGooApps);
            try (InputStream in = url_value.openConnection().getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
