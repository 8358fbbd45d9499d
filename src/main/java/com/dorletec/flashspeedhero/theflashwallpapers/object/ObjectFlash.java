/*
 * Holds two link strings for one wallpaper, a small one and a big one; MainActivity passes the big
 * one to ActivityFlash when a grid item is clicked.
 */
package com.dorletec.flashspeedhero.theflashwallpapers.object;

public class ObjectFlash {
    private String imgSmoll;
    private String imgBig;

    public ObjectFlash(String imgSmoll, String imgBig) {
        this.imgSmoll = imgSmoll;
        this.imgBig = imgBig;
    }

    public String getImgSmoll() {
        return imgSmoll;
    }

    public void setImgSmoll(String imgSmoll) {
        this.imgSmoll = imgSmoll;
    }

    public String getImgBig() {
        return imgBig;
    }

    public void setImgBig(String imgBig) {
        this.imgBig = imgBig;
    }
}
