package com.jalvonix.libhopebasepro.utilmethor;

/**
 * Ad network identifiers kept as static fields. Only STARTAPP_ID is final; the others can be
 * reassigned at runtime.
 */
public class CommonVLAds {

    //StartApp
    public static final String STARTAPP_ID = "STARTAPP_APP_ID";

    //*********************************************ADMOB************************************************

    //Admob Apps ID
    public static String ID_ADMOB_APP = "ADMOB_APP_ID";

    //Admob Native ID
    public static String ADMOB_INSTALL = "ADMOB_NATIVE_UNIT_ID";

    //Admob Video
    public static String ADMOB_VIDEO = "ADMOB_VIDEO_UNIT_ID";

    //**********************************************Facebook Ads***********************************************

    //ID Facebook
    public static String ID_FACEBOOK_INTERSTITIAL = "FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
}
