/*
 * Mutable pair of an ad package string and an integer show flag, set together by the constructor
 * and changeable one at a time through setters.
 */
package com.jalvonix.libhopebasepro.object;

public class ObjectNotificationAds {
    private String packageAppsAds;
    private int isShow;

    public ObjectNotificationAds(String packageAppsAds, int isShow) {
        this.packageAppsAds = packageAppsAds;
        this.isShow = isShow;
    }

    public String getPackageAppsAds() {
        return packageAppsAds;
    }

    public void setPackageAppsAds(String packageAppsAds) {
        this.packageAppsAds = packageAppsAds;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
