/*
 * Main screen: a two-column grid of wallpapers parsed by ParseAnime and a one-column drawer menu
 * of sources. The views are set up only after the ApiServer callback reports true, and initView
 * then starts loading the home source. urlHome holds the current source link and pager holds the
 * page number. loadHomeImage resets pager to 1, loadMore moves it forward when told the last item
 * was reached, and getDataParse and ErrorLoadData step it back on empty or failed pages. Page 1
 * results replace the grid and later pages are appended. Clicking a wallpaper opens ActivityFlash
 * with its big link, and clicking a menu entry switches the source.
 */
package com.dorletec.flashspeedhero.theflashwallpapers.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.jalvonix.libhopebasepro.RunAppQA;
import com.jalvonix.libhopebasepro.utilmethor.CommonVLAds;
import com.telsavel.dialograte.DialogShow;
import com.dorletec.flashspeedhero.theflashwallpapers.R;
import com.dorletec.flashspeedhero.theflashwallpapers.adapter.AdapterFlash;
import com.dorletec.flashspeedhero.theflashwallpapers.adapter.AdapterMenu;
import com.dorletec.flashspeedhero.theflashwallpapers.event.OnArrayDataParse;
import com.dorletec.flashspeedhero.theflashwallpapers.event.OnEventManager;
import com.dorletec.flashspeedhero.theflashwallpapers.html.ParseAnime;
import com.dorletec.flashspeedhero.theflashwallpapers.manager.CommonVL;
import com.dorletec.flashspeedhero.theflashwallpapers.manager.Util;
import com.dorletec.flashspeedhero.theflashwallpapers.object.ObjectFlash;
import com.dorletec.flashspeedhero.theflashwallpapers.object.ObjectMenu;
import com.textviewcustom.libtypefacetextview.TypefaceTextView;
import com.obvotec.moduleapi.ApiServer;
import com.obvotec.moduleapi.util.GetUtilDataApi;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class MainActivity extends Activity implements OnArrayDataParse, OnEventManager, View.OnClickListener {
    private RecyclerView rlvAnime;
    private RecyclerView rlvMenu;
    private AVLoadingIndicatorView aviLoad;
    private ImageButton ibtnLoop;
    private DrawerLayout drawerLayout;
    private ImageButton ibtnDraw;
    //list và adapter anime
    private ArrayList<ObjectFlash> arrAnime;
    private AdapterFlash mAdapterFlash;

    //list và adapter menu
    private ArrayList<ObjectMenu> arrMenu;
    private AdapterMenu adapterMenu;
    /**
     * Link of the current source and base of every page URL built in loadMore.
     */
    private String urlHome;
    /**
     * Number of the last page requested. While it is 1, the next non-empty result replaces the
     * grid.
     */
    private int pager;

    private TypefaceTextView txtTitleBar;
    private ApiServer apiServer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //sử lý data api
        apiServer = new ApiServer(this, "YOUR_API_KEY", new GetUtilDataApi() {
            @Override
            public void apiServer(boolean isCheck) {
                if (isCheck) {
                    initView();
                }
            }
        });
        //load ads
        RunAppQA.RunAdsMode(this);
        //admob
        MobileAds.initialize(this, CommonVLAds.ID_ADMOB_APP);
        final AdView mAdView = findViewById(R.id.ad_view);
        // The banner is hidden when loading fails and shown when it loads.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    @Override
    protected void onResume() {
        super.onResume();
        RunAppQA.startADSMode(this);
    }

    private void initView() {
        rlvAnime = findViewById(R.id.rlv_anime);
        rlvMenu = findViewById(R.id.rlv_menu);
        aviLoad = findViewById(R.id.avi_load);
        ibtnLoop = findViewById(R.id.ibtn_loop);
        ibtnDraw = findViewById(R.id.ibtn_draw);
        drawerLayout = findViewById(R.id.drawerLayout);
        txtTitleBar = findViewById(R.id.txt_title_bar);
        ibtnDraw.setOnClickListener(this);
        ibtnLoop.setOnClickListener(this);

        //Anime view
        arrAnime = new ArrayList<>();
        arrMenu = new ArrayList<>();
        // Span 2 gives the wallpaper grid two columns, and span 1 gives the menu a plain vertical
        // list.
        rlvAnime.setLayoutManager(getGridManager(2));
        rlvMenu.setLayoutManager(getGridManager(1));
        mAdapterFlash = new AdapterFlash(this, arrAnime, this);
        adapterMenu = new AdapterMenu(this, arrMenu, this);
        rlvAnime.setAdapter(mAdapterFlash);
        rlvMenu.setAdapter(adapterMenu);
        //tạo dữ liệu menu bar
        urlHome = CommonVL.HTML_HOME;
        // The home link is loaded first. It matches the entry marked as selected below.
        loadHomeImage(urlHome);
        //menu bar
        arrMenu.add(new ObjectMenu(0, getString(R.string.home), CommonVL.HTML_HOME, true));
        arrMenu.add(new ObjectMenu(1, getString(R.string.arrow), CommonVL.HTML_ARROW, false));
        arrMenu.add(new ObjectMenu(2, getString(R.string.woman), CommonVL.Wonder_Woman, false));
        arrMenu.add(new ObjectMenu(3, getString(R.string.aquaman), CommonVL.Aquaman, false));
        arrMenu.add(new ObjectMenu(4, getString(R.string.batman), CommonVL.Batman, false));
        arrMenu.add(new ObjectMenu(5, getString(R.string.cyborg), CommonVL.Cyborg, false));
        arrMenu.add(new ObjectMenu(6, getString(R.string.superman), CommonVL.SUPERMAN, false));

        adapterMenu.notifyDataSetChanged();
    }

    private GridLayoutManager getGridManager(int spam) {
        GridLayoutManager manager = new GridLayoutManager(this, spam);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        return manager;
    }

    private void loadHomeImage(String url) {
        if (Util.isNetWork(this)) {
            // pager is set to 1 only when a request is actually started. The offline branch leaves
            // it as it was.
            new ParseAnime(this, aviLoad, this, true).execute(url);
            pager = 1;
        } else {
            Util.showToast(this, getString(R.string.error_internet_app), Toast.LENGTH_LONG, 3);
            // The loop button is the retry path; its click reloads urlHome.
            ibtnLoop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_draw:
                // Locking open opens the drawer, and unlocking right away lets it be swiped closed
                // again.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                break;
            case R.id.ibtn_loop:
                if (!TextUtils.isEmpty(urlHome)) {
                    loadHomeImage(urlHome);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void loadMore(int currentItem) {
        //load the next page once the last item is reached
        if (arrAnime.size() == currentItem + 1) {
            pager++;
            new ParseAnime(this, aviLoad, this, false).execute(urlHome + CommonVL.PAGER_WALLPAPERSCRAFT + pager);
        }
    }

    @Override
    public void onItemClickView(ObjectFlash anime) {
        Intent mIntent = new Intent();
        mIntent.setClass(MainActivity.this, ActivityFlash.class);
        // ActivityFlash strips "big.php?i=" from this link to build its crop URL.
        mIntent.putExtra(CommonVL.LINK_IMG, anime.getImgBig());
        startActivity(mIntent);
    }

    @Override
    public void onItemClickMenuView(int position, ObjectMenu objectMenu) {
        // All flags are cleared first so only the tapped entry is highlighted.
        for (ObjectMenu menu : arrMenu) {
            menu.setClick(false);
        }
        arrMenu.get(position).setClick(true);
        adapterMenu.notifyDataSetChanged();
        // The new source becomes the base for loadMore, and loadHomeImage resets pager to 1 for
        // it.
        urlHome = objectMenu.getLink();
        txtTitleBar.setText(objectMenu.getContent());
        loadHomeImage(urlHome);
        //menu mode
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void getDataParse(ArrayList<ObjectFlash> arrList) {
        // A null or empty list is treated as a page with no data.
        if (arrList != null && arrList.size() > 0) {
            //nếu là page màu hình thì xóa dữ liệu cũ
            if (pager == 1) {
                ibtnLoop.setVisibility(View.GONE);
                arrAnime.clear();
            }
            arrAnime.addAll(arrList);
            mAdapterFlash.notifyDataSetChanged();
        } else {
            //xữ lý data
            if (pager > 1) {
                pager--;
            } else {
                //an empty first page leaves no old source's wallpapers under the new title
                arrAnime.clear();
                mAdapterFlash.notifyDataSetChanged();
                ibtnLoop.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void ErrorLoadData() {
        //xữ lý page load data lỗi
        if (pager > 1) {
            // A failed later page is rolled back the same way. Only a failure on the first page
            // shows the retry button and toast.
            pager--;
        } else {
            ibtnLoop.setVisibility(View.VISIBLE);
            //xữ lý giao diện
            Util.showToast(MainActivity.this, getString(R.string.title_dialog_internet), Toast.LENGTH_LONG, 3);
        }

    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back shows this dialog instead of finishing the activity here.
        DialogShow.showDialogSmileyCompass(this);

    }
}
