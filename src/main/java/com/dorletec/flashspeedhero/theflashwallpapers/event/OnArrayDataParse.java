/*
 * Callback pair for one scrape: getDataParse receives the parsed list, and ErrorLoadData signals a
 * failed fetch.
 */
package com.dorletec.flashspeedhero.theflashwallpapers.event;

import com.dorletec.flashspeedhero.theflashwallpapers.object.ObjectFlash;

import java.util.ArrayList;

public interface OnArrayDataParse {
    void getDataParse(ArrayList<ObjectFlash> arrFlashes);

    void ErrorLoadData();
}
