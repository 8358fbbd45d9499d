/*
 * Listener with a single callback, onHide, invoked when an alert hides.
 */
package com.jalvonix.libhopebasepro.libalart;

public interface OnHideAlertListener {
    void onHide();
}
