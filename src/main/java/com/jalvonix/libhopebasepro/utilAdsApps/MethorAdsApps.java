package com.jalvonix.libhopebasepro.utilAdsApps;

import android.content.Context;
import android.text.TextUtils;

import com.jalvonix.libhopebasepro.utilmethor.DataCM;
import com.jalvonix.libhopebasepro.utilmethor.SharedPreferMng;

import java.util.ArrayList;
import java.util.Arrays;

public class MethorAdsApps {
    private Context mContext;

    public MethorAdsApps(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Records a clicked or installed suggestion in SDF_CLICK_APPS and takes it out of the list it
     * came from (0: notification list, else activity list), so an emptied list is fetched again.
     */
    public void addClickNotiAds(String packetName, int isShow) {
        SharedPreferMng preferMng = SharedPreferMng.getSharedPre(mContext);
        ArrayList<String> arrClick = getList(preferMng, "SDF_CLICK_APPS");
        // The contains check keeps the clicked list free of duplicates, so a repeated click writes
        // nothing.
        if (!arrClick.contains(packetName)) {
            arrClick.add(packetName);
            preferMng.setStringMngService("SDF_CLICK_APPS", TextUtils.join(",", arrClick));
        }
        // Any isShow other than 0 selects the activity list.
        String key = isShow == 0 ? "SDF_NOTI_ADS_APP" : "SDF_NOTI_ADS_APP_ACTIVITY";
        ArrayList<String> arrAds = getList(preferMng, key);
        // remove drops only the first match and does nothing when the package is absent. The list
        // is written back either way.
        arrAds.remove(packetName);
        preferMng.setStringMngService(key, TextUtils.join(",", arrAds));
    }

    private ArrayList<String> getList(SharedPreferMng preferMng, String key) {
        String data = preferMng.getStringMngService(key, DataCM.NULL);
        ArrayList<String> arrData = new ArrayList<>();
        // Without this check, an empty stored value would split into one empty entry, [""],
        // instead of an empty list.
        if (!TextUtils.isEmpty(data)) {
            // Arrays.asList is fixed-size, so it is copied into an ArrayList before add or remove.
            arrData.addAll(Arrays.asList(data.split(",")));
        }
        return arrData;
    }
}
