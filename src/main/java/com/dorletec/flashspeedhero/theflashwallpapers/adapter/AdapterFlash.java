/*
 * Shows a list of ObjectFlash items in a RecyclerView. Each row inflates item_anime, and Glide
 * loads the item's small image into ViewHolderFlash's image view. Taps and bind positions go to
 * the OnEventManager. The adapter keeps the caller's list reference rather than a copy, so the
 * caller owns the list and must notify the adapter after changing it.
 */
package com.dorletec.flashspeedhero.theflashwallpapers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dorletec.flashspeedhero.theflashwallpapers.R;
import com.dorletec.flashspeedhero.theflashwallpapers.event.OnEventManager;
import com.dorletec.flashspeedhero.theflashwallpapers.object.ObjectFlash;
import com.dorletec.flashspeedhero.theflashwallpapers.view.ViewHolderFlash;

import java.util.ArrayList;

public class AdapterFlash extends RecyclerView.Adapter<ViewHolderFlash> {

    private Context context;
    private ArrayList<ObjectFlash> arrFlash;
    private OnEventManager moreItem;
    private LayoutInflater mInflater;

    public AdapterFlash(Context context, ArrayList<ObjectFlash> arrAnime, OnEventManager moreItem) {
        this.context = context;
        this.arrFlash = arrAnime;
        this.moreItem = moreItem;
        this.mInflater = LayoutInflater.from(context);
    }


    /**
     * Positions double as ids, so an id stays stable only while no items are inserted or removed
     * ahead of it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return arrFlash.size();
    }

    @Override
    public ViewHolderFlash onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_anime, parent, false);
        return new ViewHolderFlash(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderFlash holder, int position) {

        final ObjectFlash objectFlash = arrFlash.get(position);

        // centerCrop fills the view and trims the overflow; the load is tied to the adapter's
        // context rather than to the holder's view.
        Glide.with(context).load(objectFlash.getImgSmoll()).centerCrop().into(holder.imvFlash);

        // Runs on every bind, so the listener sees each position as it comes into view, not only
        // the last one.
        moreItem.loadMore(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreItem.onItemClickView(objectFlash);
            }
        });
    }

}
