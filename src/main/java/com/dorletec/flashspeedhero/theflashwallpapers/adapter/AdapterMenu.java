/*
 * Renders ObjectMenu entries as rows from item_menu_anime, showing each entry's text and
 * highlighting entries whose isClick flag is set. A tap passes both the position and the entry to
 * OnEventManager.onItemClickMenuView. The adapter never changes the flag itself, so the listener
 * must update the entries and refresh the list for the highlight to move.
 */
package com.dorletec.flashspeedhero.theflashwallpapers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorletec.flashspeedhero.theflashwallpapers.R;
import com.dorletec.flashspeedhero.theflashwallpapers.event.OnEventManager;
import com.dorletec.flashspeedhero.theflashwallpapers.object.ObjectMenu;
import com.dorletec.flashspeedhero.theflashwallpapers.view.ViewHolderMenuFlash;

import java.util.ArrayList;

public class AdapterMenu extends RecyclerView.Adapter<ViewHolderMenuFlash> {

    private Context context;
    private ArrayList<ObjectMenu> arrMenu;
    private OnEventManager moreItem;
    private LayoutInflater inflater;

    public AdapterMenu(Context context, ArrayList<ObjectMenu> arrMenu, OnEventManager moreItem) {
        this.context = context;
        this.arrMenu = arrMenu;
        this.moreItem = moreItem;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolderMenuFlash onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_menu_anime, parent, false);
        return new ViewHolderMenuFlash(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderMenuFlash holder, final int position) {
        final ObjectMenu objectMenu = arrMenu.get(position);

        holder.txtMenu.setText(objectMenu.getContent());

        // Both branches set a color because holders are recycled; without the reset to 0, which is
        // fully transparent, a reused row would keep an earlier highlight.
        if (objectMenu.isClick()) {
            holder.llMenu.setBackgroundColor(context.getColor(R.color.color_rim));
        } else {
            holder.llMenu.setBackgroundColor(0);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position sent is the one captured when this row was last bound.
                moreItem.onItemClickMenuView(position, objectMenu);
            }
        });

    }

    /**
     * Ids are just positions, matching the position-based click callback above.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return arrMenu.size();
    }

}
