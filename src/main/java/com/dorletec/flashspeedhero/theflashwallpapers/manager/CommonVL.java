/*
 * Holds shared constants: site links for the listing pages, a paging query fragment, storage
 * names, and the pieces of a crop link.
 */
package com.dorletec.flashspeedhero.theflashwallpapers.manager;

import android.os.Environment;

import java.io.File;

public class CommonVL {

    public static final String MD5_DATA = "a14d2b6dbb1ca810b30d9008faf419fe";
    /**
     * Begins with & so it can follow a link that already has a query; HTML_HOME plus this plus 2
     * adds page=2 after search=flash.
     */
    public static final String PAGER_WALLPAPERSCRAFT = "&page=";

    public static final String LINK_IMG = "LINK_IMG";

    public static final String HTML_HOME = "https://wall.alphacoders.com/search.php?search=flash";
    public static final String HTML_ARROW = "https://wall.alphacoders.com/by_sub_category.php?id=194492&name=Arrow+Wallpapers";

    public static final String SUPERMAN = "https://wall.alphacoders.com/tags.php?tid=155";
    public static final String Batman="https://wall.alphacoders.com/tags.php?tid=169";
    public static final String Aquaman="https://wall.alphacoders.com/tags.php?tid=10823";
    public static final String Wonder_Woman="https://wall.alphacoders.com/tags.php?tid=3861";
    public static final String Cyborg="https://wall.alphacoders.com/tags.php?tid=40136";


    public static final String FOLDER_NAME = "SuperheroesFlashHeroWallpapersHD";

    /**
     * Computed once when the class loads: the external storage root path followed by a separator,
     * so a name can be appended.
     */
    public static final String FILE_NAME =
            Environment.getExternalStorageDirectory().getPath() + File.separator;

    //https://wall.alphacoders.com/crop.php?id=604244&w=480&h=800&type=stretch
    public static final String HTTP_CROP = "https://wall.alphacoders.com/crop.php?id=";
    /**
     * An image id goes between HTTP_CROP and this suffix.
     */
    public static final String WH_CROP = "&w=480&h=800&type=stretch";

}
