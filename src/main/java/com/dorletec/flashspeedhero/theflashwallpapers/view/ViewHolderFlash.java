/*
 * Holds the image view of one wallpaper grid cell, found by id once when the holder is created so
 * binding can reuse it.
 */
package com.dorletec.flashspeedhero.theflashwallpapers.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorletec.flashspeedhero.theflashwallpapers.R;

public class ViewHolderFlash extends RecyclerView.ViewHolder {
    public ImageView imvFlash;
    public ViewHolderFlash(View itemView) {
        super(itemView);
        imvFlash = itemView.findViewById(R.id.imv_anime);
    }
}
