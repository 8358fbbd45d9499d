/*
 * Callback that hands back one image link as a string.
 */
package com.dorletec.flashspeedhero.theflashwallpapers.event;

public interface OnLoadImageSourc {
    void getOnImageParse(String linkImage);
}
