/*
 * Holder for one suggested app: its package name, display name and icon. All three are set once in
 * the constructor and only read afterwards. linkImage holds a decoded Bitmap.
 */
package com.jalvonix.libhopebasepro.object;

import android.graphics.Bitmap;

/**
 * An app read from its store page: package, name and icon.
 */
public class ObjectGooApps {
    private String packetName;
    private String name;
    private Bitmap linkImage;

    public ObjectGooApps(String packetName, String name, Bitmap linkImage) {
        this.packetName = packetName;
        this.name = name;
        this.linkImage = linkImage;
    }

    public String getPacketName() {
        return packetName;
    }

    public String getName() {
        return name;
    }

    public Bitmap getLinkImage() {
        return linkImage;
    }
}
