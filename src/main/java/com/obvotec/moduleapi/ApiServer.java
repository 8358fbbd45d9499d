/*
 * Decides once per launch whether the host app may reach its home content, and reports the answer
 * through GetUtilDataApi.apiServer. A true answer saved under CommonVL.API_HOME is returned at
 * once with no network use. Otherwise GetHtmlData fetches CommonVL.API_DRIVE off the main thread
 * and looks for md5Apps. A match is persisted so later launches skip the check. When offline or on
 * a fetch error, a Handler reposts a silent retry every 3 seconds until a result arrives;
 * removeApi cancels a pending retry.
 */
package com.obvotec.moduleapi;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.sdsmdg.tastytoast.TastyToast;
import com.obvotec.moduleapi.parseHtml.GetHtmlData;
import com.obvotec.moduleapi.util.CommonVL;
import com.obvotec.moduleapi.util.GetUtilDataApi;
import com.obvotec.moduleapi.util.SharedPreManager;
import com.obvotec.moduleapi.util.UtilLog;
import com.obvotec.moduleapi.util.UtilManager;

public class ApiServer {

    private static final String TAG = ApiServer.class.getSimpleName();
    private Context mContext;
    private String md5Apps;
    private GetUtilDataApi mDataApi;
    private boolean home;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so ApiServer must be
     * built on a thread that has one, such as the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Retries pass false for isShowToast, so only the first attempt can show an error toast.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isGetDataApi(false, md5Apps);
        }
    };

    public ApiServer(Context mContext, String md5Apps, GetUtilDataApi dataApi) {
        this.mContext = mContext;
        this.md5Apps = md5Apps;
        this.mDataApi = dataApi;
        home = false;
        // The check starts inside the constructor, so the callback can fire before the caller
        // holds the new object.
        getDataApiServer();
    }

    public void getDataApiServer() {
        home = SharedPreManager.getSharedPre(mContext).getBooleanApi(CommonVL.API_HOME, false);
        if (home) {
            mDataApi.apiServer(home);
        } else {
            isGetDataApi(true, md5Apps);
        }
    }

    /**
     * Takes one of three paths: connected with a match persists and reports true, connected with
     * no match reports false, and offline or failed reports nothing yet and schedules another
     * attempt.
     */
    private void isGetDataApi(boolean isShowToast, String md5Data) {
        if (UtilManager.isConnected(mContext)) {
            new GetHtmlData(mContext, new GetHtmlData.getStringDropBox() {
                @Override
                public void DropBoxString(boolean apiServer) {
                    UtilLog.log_i(TAG, "apiServer: " + apiServer);
                    if (apiServer) {
                        // The flag is written before the callback so a host that restarts from
                        // inside apiServer already sees the saved true.
                        SharedPreManager.getSharedPre(mContext).setBooleanApi(CommonVL.API_HOME, true);
                        mDataApi.apiServer(true);
                    } else {
                        if (isShowToast)
                            showToast(CommonVL.dataString.serverError, 1, 5);
                        mDataApi.apiServer(false);
                    }
                    // Runs only after a definite answer, so a retry queued by an earlier error or
                    // offline pass cannot start a second check.
                    removeApi();
                }

                @Override
                public void ApiErrorLoadData() {
                    UtilLog.log_i(TAG, "ApiErrorLoadData");
                    mHandler.postDelayed(mRunnable, 3000L);
                }
            }, md5Data).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, CommonVL.API_DRIVE);
        } else {
            if (isShowToast)
                showToast(CommonVL.dataString.internetError, 1, 3);
            mHandler.postDelayed(mRunnable, 3000L);
        }
    }

    private void showToast(String content, int time, int style) {
        TastyToast.makeText(mContext, content, time, style).show();
    }

    private void showToastDefaunt(String content, int time) {
        Toast.makeText(mContext, content, time).show();
    }

    public void removeApi() {
        if (mHandler != null)
            mHandler.removeCallbacks(mRunnable);
    }
}
