/*
 * Scrapes one wallpaper listing page off the UI thread into ObjectFlash items, each pairing a
 * thumbnail link with its anchor's target. onPreExecute resets the list and shows either a dialog
 * or an inline spinner. doInBackground fetches and parses the page with jsoup. onPostExecute
 * reports through OnArrayDataParse and hides whichever indicator was shown. Each instance can run
 * only once, as AsyncTask requires.
 */
package com.dorletec.flashspeedhero.theflashwallpapers.html;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.telsavel.dialograte.methor.UtilLogApps;
import com.dorletec.flashspeedhero.theflashwallpapers.dialog.DialogLoadData;
import com.dorletec.flashspeedhero.theflashwallpapers.event.OnArrayDataParse;
import com.dorletec.flashspeedhero.theflashwallpapers.object.ObjectFlash;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ParseAnime extends AsyncTask<String, Void, ArrayList<ObjectFlash>> {
    public static final String TAG = ParseAnime.class.getSimpleName();
    private OnArrayDataParse mDataParse;
    private Context context;
    private AVLoadingIndicatorView aviLoad;
    private ArrayList<ObjectFlash> arrAnime;
    /**
     * True uses a DialogLoadData dialog and false uses aviLoad; aviLoad is only touched when
     * false, so it may be null for home loads.
     */
    private boolean isLoadHome;
    private DialogLoadData mDialogLoadData;

    public ParseAnime(OnArrayDataParse mDataParse, AVLoadingIndicatorView aviLoad, Context context, boolean isLoadHome) {
        this.mDataParse = mDataParse;
        this.aviLoad = aviLoad;
        this.context = context;
        this.isLoadHome = isLoadHome;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        arrAnime = new ArrayList<>();

        if (isLoadHome) {
            mDialogLoadData = new DialogLoadData(context);
            mDialogLoadData.show();
        } else {
            aviLoad.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ArrayList<ObjectFlash> doInBackground(String... strings) {

        // Only the first argument is read, as the page link.
        String link = strings[0];

        UtilLogApps.log_i(TAG, "link: " + link);

        try {
            Document mDocument = Jsoup.connect(link).get();

            // Matches boxgrid divs nested anywhere inside thumb-container divs; a page with none
            // yields an empty list, not an error.
            Elements mElements = mDocument.select("div.thumb-container div.boxgrid");

            for (int i = 0; i < mElements.size(); i++) {
                Element mElementsItem = mElements.get(i);

                Elements mElementAtri = mElementsItem.select("a");

                // Elements.attr takes the value from the first matched element that has the
                // attribute, so only the first img and anchor in each box count.
                String linkimg = mElementAtri.select("img").attr("src");
                String linkdownload = mElementAtri.attr("href");

                arrAnime.add(new ObjectFlash(linkimg, linkdownload));
            }

            return arrAnime;

        } catch (IOException e) {
            e.printStackTrace();
            // Returning null rather than an empty list is what marks a failed fetch for
            // onPostExecute.
            return null;
        }

    }


    @Override
    protected void onPostExecute(ArrayList<ObjectFlash> objectFlashes) {
        super.onPostExecute(objectFlashes);
        if (objectFlashes == null) {
            mDataParse.ErrorLoadData();
        } else {
            mDataParse.getDataParse(objectFlashes);
        }
        if (isLoadHome) {
            mDialogLoadData.dismiss();
        } else {
            aviLoad.setVisibility(View.GONE);
        }
    }
}
