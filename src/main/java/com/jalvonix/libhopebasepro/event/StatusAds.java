/*
 * Callbacks reporting failed AdMob install or video ads and failed Facebook install ads.
 */
package com.jalvonix.libhopebasepro.event;

public interface StatusAds {
    void onAdmobFailedInstall();

    void onAdmobFailedVideo();

    void onFaceBookFailedInstall();
}
