// Stand-in for AdMob's MobileAds (ad services are not rebuilt): nothing to initialise.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Empty here; the real call starts the ads SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
