/*
 * Shows share options in a fixed row layout; each option object supplies its own icon, label and
 * click listener, and the listener is attached to the whole row on every bind. When the adapter is
 * built for the bottom share sheet, labels are recoloured black using the resources of the app's
 * current top activity.
 */
package com.obledor.android.ebankitdemo.adapters;

import inflater.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.objects.ActionIconLabelObj;

import java.util.ArrayList;

public class ScreenMenuShareAdapter extends RecyclerView.Adapter<ScreenMenuShareAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemTitleTv;
        ImageView itemImageIv;

        public ViewHolder(View itemView, boolean isBottomShare) {
            super(itemView);

            itemTitleTv = itemView.findViewById(R.id.itemBottomMenuOperationDescription1Tv);
            itemImageIv = itemView.findViewById(R.id.itemBottomMenuOperationImageIv);
        }
    }


    private boolean isBottomShare;
    private View view;
    private final ArrayList<ActionIconLabelObj> shareOptionsList;

    public ScreenMenuShareAdapter(ArrayList<ActionIconLabelObj> shareOptionsList, boolean isBottomShare) {
        this.shareOptionsList = shareOptionsList;
        this.isBottomShare = isBottomShare;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflaterHelper.inflate(parent, R.layout.item_bottom_menu_share, parent, false);

        return new ViewHolder(view, isBottomShare);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ActionIconLabelObj item = shareOptionsList.get(position);
        holder.itemImageIv.setImageResource(item.getIcon());
        holder.itemTitleTv.setText(item.getLabel());

        // isBottomShare is fixed for the adapter's lifetime, so every holder gets the same colour
        // and a recycled row needs no reset.
        if(isBottomShare)
            holder.itemTitleTv.setTextColor(MobileApplicationClass.getInstance().getTopActivity().getResources().getColor(R.color.black));

        // Set on each bind because the listener belongs to the item, so it replaces whatever
        // listener a recycled holder carried.
        holder.itemView.setOnClickListener(item.getListener());
    }



    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // No null check here, so the list passed to the constructor must be non-null.
        return shareOptionsList.size();
    }
}
