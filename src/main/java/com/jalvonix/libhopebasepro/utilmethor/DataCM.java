package com.jalvonix.libhopebasepro.utilmethor;

/**
 * With an empty default, getList in MethorAdsApps treats a key that was never written like one
 * that was cleared.
 */
public class DataCM {
    /**
     * Default of the stored suggestion lists; read back with TextUtils.isEmpty.
     */
    public static final String NULL = "";
}
