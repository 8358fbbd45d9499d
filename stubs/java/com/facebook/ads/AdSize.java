// Stand-in for Facebook's banner sizes (ad services are not rebuilt).
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
