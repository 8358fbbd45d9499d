/*
 * Fetches a crop page on a background thread with Jsoup and takes the src attribute of the image
 * inside a div with class center. It then hands that link to the OnLoadImageSourc listener on the
 * main thread. An IOException while fetching is printed and turned into an empty string, which
 * reaches the listener like any other result.
 */
package com.dorletec.flashspeedhero.theflashwallpapers.html;

import android.content.Context;
import android.os.AsyncTask;

import com.telsavel.dialograte.methor.UtilLogApps;
import com.dorletec.flashspeedhero.theflashwallpapers.event.OnLoadImageSourc;

import java.io.IOException;

import org.jsoup.Jsoup;

/**
 * Reads the image link from a crop page; an empty string means the page or its image is missing.
 */
public class ParseImageAnime extends AsyncTask<String, Void, String> {
    public static final String TAG = ParseImageAnime.class.getSimpleName();
    private OnLoadImageSourc mLoadImageSourc;
    private Context context;

    public ParseImageAnime(OnLoadImageSourc mLoadImageSourc, Context context) {
        this.mLoadImageSourc = mLoadImageSourc;
        this.context = context;
    }

    @Override
    protected String doInBackground(String... strings) {
        // Only strings[0] is read, so execute() must be given at least one link.
        UtilLogApps.log_i(TAG, "link: " + strings[0]);
        try {
            // Elements.attr returns the src of the first matched element that has one; when
            // nothing matches, it returns an empty string.
            return Jsoup.connect(strings[0]).get().select("div.center img").attr("src");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onPostExecute(String linkImage) {
        super.onPostExecute(linkImage);
        // onPostExecute runs on the main thread, so the listener may touch views directly.
        mLoadImageSourc.getOnImageParse(linkImage);
    }
}
