/*
 * Callbacks the adapters raise: a wallpaper tap, a menu tap with its position, and loadMore with
 * each bound position.
 */
package com.dorletec.flashspeedhero.theflashwallpapers.event;

import com.dorletec.flashspeedhero.theflashwallpapers.object.ObjectFlash;
import com.dorletec.flashspeedhero.theflashwallpapers.object.ObjectMenu;

public interface OnEventManager {
    void onItemClickView(ObjectFlash objectFlash);

    void onItemClickMenuView(int position, ObjectMenu objMenu);

  void loadMore(int pos);
}
