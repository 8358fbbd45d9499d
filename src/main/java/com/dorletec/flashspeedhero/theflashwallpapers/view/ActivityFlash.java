/*
 * Shows one wallpaper full screen and lets the user set it as wallpaper, share it or download it.
 * onCreate lays out the screen and calls initView, which binds the buttons, makes the storage
 * folder and calls parseData; parseData turns the intent link into a crop URL and starts
 * ParseImageAnime. The parser's answer comes back through getOnImageParse, which keeps it in
 * parseImg and shows it with Glide. The floating button retries parseData while parseImg is empty
 * and otherwise opens a bottom dialog. Each dialog choice reuses path when a file was already
 * saved, or calls downloadImg, which saves the file with Ion and then runs that choice.
 */
package com.dorletec.flashspeedhero.theflashwallpapers.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.kcode.bottomlib.BottomDialog;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.telsavel.dialograte.methor.UtilLogApps;
import com.dorletec.flashspeedhero.theflashwallpapers.R;
import com.dorletec.flashspeedhero.theflashwallpapers.dialog.DialogLoadData;
import com.dorletec.flashspeedhero.theflashwallpapers.event.OnLoadImageSourc;
import com.dorletec.flashspeedhero.theflashwallpapers.html.ParseImageAnime;
import com.dorletec.flashspeedhero.theflashwallpapers.manager.CommonVL;
import com.dorletec.flashspeedhero.theflashwallpapers.manager.Util;
import com.dorletec.flashspeedhero.theflashwallpapers.manager.UtilShare;

import java.io.File;

public class ActivityFlash extends FragmentActivity implements View.OnClickListener, OnLoadImageSourc {
    public static final String TAG = ActivityFlash.class.getSimpleName();
    private ImageView imvWallpaperThor;
    private FloatingActionButton fabtnSettingWallpaper;
    private ImageButton ibtnBack;
    /**
     * Image URL from the parser. It stays empty until getOnImageParse gets a non-empty result, and
     * while empty a button click reparses instead of opening the dialog.
     */
    private String parseImg;
    /**
     * Intent link, rewritten in place into the crop URL that is sent to the parser.
     */
    private String urlLink;
    /**
     * Local path of the last successful download. Once set, every dialog choice uses this file and
     * nothing is downloaded again.
     */
    private String path;
    private AdView adView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        initView();
        //load banner ads
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

    }

    private void initView() {
        imvWallpaperThor = findViewById(R.id.imv_wallpaper_thor);
        fabtnSettingWallpaper = findViewById(R.id.fabtn_setting_wallpaper);
        ibtnBack = findViewById(R.id.ibtn_back);
        fabtnSettingWallpaper.setOnClickListener(this);
        ibtnBack.setOnClickListener(this);
        //Tạo folder lưu hình
        File file = new File(CommonVL.FILE_NAME + CommonVL.FOLDER_NAME);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Runs after the buttons are bound, because the offline branch changes the floating
        // button's icon.
        parseData();
    }

    private void parseData() {
        if (getIntent() != null) {
            urlLink = getIntent().getStringExtra(CommonVL.LINK_IMG);
            if (Util.isNetWork(this)) {
                if (!TextUtils.isEmpty(urlLink)) {
                    // Removes every "big.php?i=" and wraps what is left between HTTP_CROP and
                    // WH_CROP, so "big.php?i=abc" becomes HTTP_CROP + "abc" + WH_CROP.
                    urlLink = urlLink.replace("big.php?i=", "");
                    urlLink = CommonVL.HTTP_CROP + urlLink + CommonVL.WH_CROP;
                    // The activity implements OnLoadImageSourc, so the parsed image is expected
                    // back through getOnImageParse.
                    new ParseImageAnime(this, this).execute(urlLink);
                } else {
                    //nhảy về màn hình chính
                    finish();
                }
            } else {
                Util.showToast(this, getString(R.string.error_internet_app), Toast.LENGTH_LONG, 3);
                // parseImg stays empty, so the loop icon marks the button as a retry: the next
                // click calls parseData again.
                fabtnSettingWallpaper.setImageResource(R.drawable.ic_loop);
            }

        } else {
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabtn_setting_wallpaper:
                // Empty means no image has been parsed yet, either offline or after an empty
                // result, so the click retries the parse instead.
                if (!TextUtils.isEmpty(parseImg)) {
                    //calling the fragment manager from the activity
                    FragmentManager fm = getSupportFragmentManager();
                    //show the bottom dialog
                    createDialogBottom(fm);
                } else {
                    parseData();
                }

                break;
            case R.id.ibtn_back:
                finish();

                break;
            default:
                break;
        }
    }

    @Override
    public void getOnImageParse(String urlImage) {
        UtilLogApps.log_e(TAG, "urlImage: " + urlImage);
        // On an empty result parseImg keeps its previous value, and the loop icon offers a retry.
        if (!TextUtils.isEmpty(urlImage)) {
            parseImg = urlImage;
            Glide.with(this).load(urlImage).centerCrop().into(imvWallpaperThor);
            // The wallpaper icon shows the button now opens the action dialog.
            fabtnSettingWallpaper.setImageResource(R.drawable.ic_wallpaper);
        } else {
            Util.showToast(this, getString(R.string.title_dialog_internet), Toast.LENGTH_LONG, 3);
            fabtnSettingWallpaper.setImageResource(R.drawable.ic_loop);
        }
    }


    public void createDialogBottom(FragmentManager mFragmentManager) {
        // The order of these three labels gives positions 0, 1 and 2, which the switch below and
        // downloadImg's type both follow.
        BottomDialog dialog = BottomDialog.newInstance(getString(R.string.setting_wallpaper), new String[]{getString(R.string.set_wallpaper), getString(R.string.share), getString(R.string.dowwnload)});
        dialog.show(mFragmentManager, "dialog");
        dialog.setListener(new BottomDialog.OnClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        //set wallpaper
                        if (!TextUtils.isEmpty(path)) {
                            Util.setWallpaper(ActivityFlash.this, path);
                        } else {
                            // Type 0 makes the download callback set the wallpaper once the file
                            // is saved.
                            downloadImg(parseImg,0);
                        }

                        break;
                    case 1:
                        //share
                        if (!TextUtils.isEmpty(path)) {
                            UtilShare mUtils = new UtilShare(path, ActivityFlash.this);
                            mUtils.shareALl();
                        } else {
                            downloadImg(parseImg,1);
                        }

                        break;
                    case 2:
                        //download
                        if (!TextUtils.isEmpty(path)) {
                            // When the file is already saved, "download" only shows where it is.
                            Util.showToast(ActivityFlash.this, path, Toast.LENGTH_LONG, 4);
                        } else {
                            downloadImg(parseImg,2);
                        }

                        break;
                    default:

                        break;
                }
            }
        });
    }

    private void downloadImg(String link,int type) {
        final DialogLoadData mDownload = new DialogLoadData(this);
        // Only spaces are encoded, so "a b.jpg" becomes "a%20b.jpg".
        String url = link.replaceAll(" ", "%20");
        // The progress dialog is shown before the request and closed in the callback whether or
        // not it fails.
        mDownload.show();
        Ion.with(this)
                .load(url)
                .write(new File(CommonVL.FILE_NAME + CommonVL.FOLDER_NAME + File.separator + System.currentTimeMillis() + ".jpg"))
                .setCallback(new FutureCallback<File>() {
                    @Override
                    public void onCompleted(Exception e, File file) {
                        if (e == null) {
                            // Storing the path lets later dialog choices skip the download.
                            path = file.getPath();
                            // type carries the dialog position, so the same action runs after the
                            // download finishes.
                            switch (type){
                                case 0:
                                    Util.setWallpaper(ActivityFlash.this, path);
                                    break;
                                case 1:
                                    UtilShare mUtils = new UtilShare(path, ActivityFlash.this);
                                    mUtils.shareALl();
                                    break;
                                case 2:
                                    Util.showToast(ActivityFlash.this, path, Toast.LENGTH_LONG, 4);
                                    break;
                            }

                        } else {
                            // On failure path stays unchanged, so the next choice downloads again.
                            Util.showToast(ActivityFlash.this, getString(R.string.error_download), Toast.LENGTH_LONG, 4);
                        }
                        mDownload.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        //adview destroy
        if (adView != null) {
            // The banner created in onCreate is destroyed before the activity goes away.
            adView.destroy();
        }
        super.onDestroy();
    }
}
