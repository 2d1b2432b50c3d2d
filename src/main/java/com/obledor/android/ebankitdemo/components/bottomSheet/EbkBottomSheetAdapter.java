/*
 * Binds a list of bottom sheet items to RecyclerView rows. Each row shows the item's text, and a
 * tap passes the row's position to that item's own click callback. The list reference is stored as
 * given by EbkBottomSheetDialog, so rows follow that list's contents and size.
 */
package com.obledor.android.ebankitdemo.components.bottomSheet;

import inflater.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.R;

import java.util.List;

public class EbkBottomSheetAdapter extends RecyclerView.Adapter<EbkBottomSheetAdapter.ViewHolder> {

    private List<EbkBottomSheetDialog.BottomSheetItemObject> sheetItemObjects;

    public EbkBottomSheetAdapter(List<EbkBottomSheetDialog.BottomSheetItemObject> sheetItemObjects) {
        this.sheetItemObjects = sheetItemObjects;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.custom_bottom_sheet_item_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EbkBottomSheetDialog.BottomSheetItemObject object = sheetItemObjects.get(position);
        holder.bootomSheetItemTv.setText(object.getItemText()) ;
        // The listener captures the position bound here. An item without a click callback makes
        // the row's tap do nothing.
        holder.itemView.setOnClickListener(view -> {
            if(object.getSheetClickInterface() != null){
                object.getSheetClickInterface().onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the stored list, so a null list would throw here.
        return sheetItemObjects.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView bootomSheetItemTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bootomSheetItemTv = itemView.findViewById(R.id.bottomSheetItemTv);
        }
    }

}
