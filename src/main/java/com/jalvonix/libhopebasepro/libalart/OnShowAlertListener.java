/*
 * Listener with a single callback, onShow, invoked when an alert shows.
 */
package com.jalvonix.libhopebasepro.libalart;

public interface OnShowAlertListener {
    void onShow();
}
