/*
 * Mutable record for one ad configuration entry: the device package it targets, the ad package
 * string to offer on that device, and an integer flag choosing where that string is stored.
 */
package com.jalvonix.libhopebasepro.object;

public class ObjectHtml {

    private String packageDeviceApps;
    private String packageAdsApps;
    /**
     * In the parser, zero sends the entry to the notification list and any other value sends it to
     * the activity list.
     */
    private int isShowApps;

    public ObjectHtml(String packageDeviceApps, String packageAdsApps, int isShowApps) {
        this.packageDeviceApps = packageDeviceApps;
        this.packageAdsApps = packageAdsApps;
        this.isShowApps = isShowApps;
    }

    public String getPackageDeviceApps() {
        return packageDeviceApps;
    }

    public void setPackageDeviceApps(String packageDeviceApps) {
        this.packageDeviceApps = packageDeviceApps;
    }

    public String getPackageAdsApps() {
        return packageAdsApps;
    }

    public void setPackageAdsApps(String packageAdsApps) {
        this.packageAdsApps = packageAdsApps;
    }

    public int getIsShowApps() {
        return isShowApps;
    }

    public void setIsShowApps(int isShowApps) {
        this.isShowApps = isShowApps;
    }
}
