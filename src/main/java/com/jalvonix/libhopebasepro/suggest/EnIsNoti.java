package com.jalvonix.libhopebasepro.suggest;

/**
 * Which suggestion list a config fetch is for.
 */
public enum EnIsNoti {
    /**
     * Declaration order fixes ordinal(). Reordering changes any stored or compared ordinal.
     */
    IS_NOTI, IS_NOTI_ACTIVITY, IS_NOTI_ALL
}
