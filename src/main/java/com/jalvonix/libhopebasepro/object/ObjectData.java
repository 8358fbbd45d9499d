/*
 * Holds one parsed ad configuration: a list of per-app entries, one shared entry and a clean-up
 * directive string, all set once by the constructor and only read afterwards through getters.
 */
package com.jalvonix.libhopebasepro.object;

import java.util.ArrayList;

public class ObjectData {
    private ArrayList<ObjectHtml> adsAppOne;
    private ObjectHtml adsAppAll;
    private String cleanAdsApps;

    public ObjectData(ArrayList<ObjectHtml> adsAppOne, ObjectHtml adsAppAll, String cleanAdsApps) {
        this.adsAppOne = adsAppOne;
        this.adsAppAll = adsAppAll;
        this.cleanAdsApps = cleanAdsApps;
    }

    public ArrayList<ObjectHtml> getAdsAppOne() {
        return adsAppOne;
    }

    public ObjectHtml getAdsAppAll() {
        return adsAppAll;
    }

    public String getCleanAdsApps() {
        return cleanAdsApps;
    }
}
