/*
 * Runs one background check of a remote text file for a given hash and reports through
 * getStringDropBox. doInBackground downloads the URL passed to execute, reads it line by line, and
 * returns one of the three CommonVL result codes. onPostExecute runs on the main thread and turns
 * that code into exactly one listener call: DropBoxString(true), DropBoxString(false) or
 * ApiErrorLoadData. Only the first argument to execute is read.
 */
package com.obvotec.moduleapi.parseHtml;

import android.content.Context;
import android.os.AsyncTask;

import com.obvotec.moduleapi.util.CommonVL;
import com.obvotec.moduleapi.util.UtilLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GetHtmlData extends AsyncTask<String,Void,Integer> {
    public static final String TAG = GetHtmlData.class.getSimpleName();
    private Context mContext;
    private getStringDropBox mStringDropBox;
    private String md5Data;

    public GetHtmlData(Context activity, getStringDropBox listener, String md5Data) {
        this.mContext = activity;
        this.mStringDropBox = listener;
        this.md5Data = md5Data;
    }

    public interface getStringDropBox {
        void DropBoxString(boolean apiServer);

        void ApiErrorLoadData();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(String... strings) {
        try {
            String lickApi = strings[0];
            UtilLog.log_e(TAG, "lickApi: " + lickApi);
            HttpClient client = new DefaultHttpClient();
            HttpGet request = new HttpGet(lickApi);
            HttpResponse response = client.execute(request);
            InputStream in = response.getEntity().getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            String lineData = "";
            // Stops at the first matching line; reaching end of stream with no match gives
            // IS_DATA_CLOSE.
            while ((line = reader.readLine()) != null) {
                lineData = removeUTF8BOM(line);
                UtilLog.log_e(TAG, "lineData: " + lineData);
                if (md5Data.equalsIgnoreCase(lineData))
                    return CommonVL.IS_DATA_OPEN;
            }
            in.close();
        } catch (Exception e) {
            UtilLog.log_i(TAG, e.getMessage());
            return CommonVL.IS_DATA_ERROR;
        }
        return CommonVL.IS_DATA_CLOSE;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // A code other than the three constants would call no listener method, leaving the caller
        // waiting.
        switch (integer) {
            case CommonVL.IS_DATA_CLOSE:
                mStringDropBox.DropBoxString(false);
                break;
            case CommonVL.IS_DATA_OPEN:
                mStringDropBox.DropBoxString(true);
                break;
            case CommonVL.IS_DATA_ERROR:
                mStringDropBox.ApiErrorLoadData();
                break;
        }
    }

    private final String UTF8_BOM = "\uFEFF";

    private String removeUTF8BOM(String s) {
        if (s.startsWith(UTF8_BOM)) {
            s = s.replace(UTF8_BOM, "");
        }
        return s;
    }
}
