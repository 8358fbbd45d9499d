/*
 * Caches the text view and container layout of one drawer menu row. Both are looked up by id once
 * per holder, so an adapter can bind menu entries without looking them up again.
 */
package com.dorletec.flashspeedhero.theflashwallpapers.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.dorletec.flashspeedhero.theflashwallpapers.R;
import com.textviewcustom.libtypefacetextview.TypefaceTextView;

public class ViewHolderMenuFlash extends RecyclerView.ViewHolder {
    public TypefaceTextView txtMenu;
    public LinearLayout llMenu;

    public ViewHolderMenuFlash(View itemView) {
        super(itemView);
        txtMenu = itemView.findViewById(R.id.txt_menu);
        llMenu = itemView.findViewById(R.id.ll_menu);
    }
}
