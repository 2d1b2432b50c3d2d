/*
 * Shows a list of operation entries in a RecyclerView, using the row layout id given to the
 * constructor, with each row showing the item's icon and title text in the accent colour. Tapping
 * a row first passes that item's goto action to the menu-operation listener and then calls the
 * close-dialog listener, so the action is dispatched before the close callback runs. The adapter
 * reads the caller's list directly, so the caller owns it and must notify the adapter after
 * changing it.
 */
package com.obledor.android.ebankitdemo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.components.bottomMenu.BottomTabsMenuOperationsFragment;
import com.obledor.android.ebankitdemo.interfaces.CloseDialogListener;
import com.obledor.android.ebankitdemo.objects.OperationItem;

import java.util.List;

public class ScreenMenuOperationsAdapter extends RecyclerView.Adapter<ScreenMenuOperationsAdapter.ViewHolder> {

    /**
     * Binding writes only to the image and the first description view, so any layout passed in
     * must contain at least those two ids. The title and second description views are looked up
     * but not filled here.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemTitleTv;
        TextView itemDescription1Tv;
        TextView itemDescription2Tv;
        ImageView itemImageIv;

        public ViewHolder(View itemView) {
            super(itemView);

            itemTitleTv = itemView.findViewById(R.id.itemBottomMenuOperationTitleTv);
            itemDescription1Tv = itemView.findViewById(R.id.itemBottomMenuOperationDescription1Tv);
            itemDescription2Tv = itemView.findViewById(R.id.itemBottomMenuOperationDescription2Tv);
            itemImageIv = itemView.findViewById(R.id.itemBottomMenuOperationImageIv);
        }
    }



    private List<OperationItem> operationsList;
    /**
     * The layout resource is inflated for every row, so one adapter can serve different row
     * designs as long as they share these view ids.
     */
    private int layout;
    private BottomTabsMenuOperationsFragment.OnMenuOperationClickListener onMenuOperationClickListener;
    private CloseDialogListener closeDialogListener;
    private BaseActivity baseActivity;


    public ScreenMenuOperationsAdapter(BaseActivity baseActivity, int layout, List<OperationItem> operationsList, CloseDialogListener closeDialogListener, BottomTabsMenuOperationsFragment.OnMenuOperationClickListener onMenuOperationClickListener) {
        this.baseActivity = baseActivity;
        this.layout = layout;
        this.operationsList = operationsList;
        this.closeDialogListener = closeDialogListener;
        this.onMenuOperationClickListener = onMenuOperationClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so layout params are applied, but attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

        final ViewHolder viewHolder = new ViewHolder(view);

        // The listener is set once per holder, not on every bind. It reads the position at tap
        // time, so a recycled holder reports the row it currently shows.
        view.setOnClickListener(view1 -> {
            // NO_POSITION appears for a row being removed or not yet laid out after a data change;
            // the tap is dropped instead of indexing the list with -1.
            if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            onMenuOperationClickListener.onClick(operationsList.get(viewHolder.getAdapterPosition()).getGotoAction());
            closeDialogListener.onClose();
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OperationItem item = operationsList.get(position);
        // Icon and title are resource ids, resolved through the activity's resources; the title
        // goes into the first description view.
        holder.itemImageIv.setImageDrawable(baseActivity.getResources().getDrawable(item.getIcon()));
        holder.itemDescription1Tv.setText(baseActivity.getString(item.getTitle()));
        holder.itemDescription1Tv.setTextColor(baseActivity.getResources().getColor(R.color.colorAccentLocal));
    }



    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with a null list.
        return (operationsList != null) ? operationsList.size() : 0;
    }
}
