/*
 * Binds Operation objects to RecyclerView rows showing a thumbnail, an expiration deadline, a
 * description, a formatted amount and an end-action icon shown only when the operation can be
 * authorized. Two anonymous click listeners in each ViewHolder first drop taps that arrive while
 * the holder has no adapter position. They then look the operation up in the adapter's
 * operationsList and call itemSelected for the row or itemSelectedEndAction for the end-action
 * container. Binding also enables or disables that container, which decides whether the end-action
 * listener fires. setOperationsList replaces the data and clear empties it in place, and both
 * notify the RecyclerView.
 */
package com.obledor.android.ebankitdemo.adapters.pendingOperations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.pendingOperations.actionsInterface.PendingOperationsListViewItemActions;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;
import com.obledor.android.ebankitdemo.utils.TextUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class YourApprovalListViewAdapter extends RecyclerView.Adapter<YourApprovalListViewAdapter.ViewHolder> {

    /**
     * This is the caller's list reference, shared by binding and both click listeners, so it must
     * stay in step with what the RecyclerView was last notified about.
     */
    private ArrayList<Operation> operationsList;
    private PendingOperationsListViewItemActions itemActions;

    /**
     * This is an inner class so its anonymous listeners can call getAdapterPosition and reach the
     * adapter's fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView operationDate;
        TextView operationDescription;
        TextView operationValue;
        CircleImageView operationThumbnail;
        ImageView endAction;

        public ViewHolder(View itemView) {
            super(itemView);
            this.operationDate = itemView.findViewById(R.id.operation_date);
            this.operationDescription = itemView.findViewById(R.id.operation_description);
            this.operationValue = itemView.findViewById(R.id.operation_value);
            this.operationThumbnail = itemView.findViewById(R.id.imgIcon);
            this.endAction = itemView.findViewById(R.id.end_action);
            itemView.setClickable(true);
            itemView.setEnabled(true);
            itemView.findViewById(R.id.operation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION (-1) while the holder is being
                    // removed or before a pending data change is laid out; get(-1) would throw
                    // IndexOutOfBoundsException, so the tap is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    Operation clickedPendingApproval = operationsList.get(getAdapterPosition());
                    itemActions.itemSelected(clickedPendingApproval);
                }
            });
            // The end action listens on end_action_container rather than on the endAction icon, so
            // the enabled state set during binding governs whether this fires.
            itemView.findViewById(R.id.end_action_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same guard as the row tap, for the same reason.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    Operation clickedPendingApproval = operationsList.get(getAdapterPosition());
                    itemActions.itemSelectedEndAction(clickedPendingApproval);
                }
            });
        }
    }

    // Pass in the operations list into the constructor
    public YourApprovalListViewAdapter(ArrayList<Operation> operations, PendingOperationsListViewItemActions itemActions) {
        this.operationsList = operations;
        this.itemActions = itemActions;
    }

    @Override
    public YourApprovalListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.yourapproval_operation_item, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(YourApprovalListViewAdapter.ViewHolder viewHolder, int position) {
        // Get the data model based on position
        Context context = viewHolder.itemView.getContext();
        Operation operation = this.operationsList.get(position);

        // Both false flags are passed unchanged to the helper that picks this operation's
        // thumbnail.
        FavouriteOperationsHelper.setPendingOperationImage(viewHolder.operationThumbnail, operation, false, false);

        // Set item views based on your views and data model
        String expirationDate = context.getResources().getString(R.string.mw_deadline_placeholder_today, DateUtils.convertServerDateToDisplayDateTime(operation.getExpirationDate()));
        viewHolder.operationDate.setText(expirationDate);
        viewHolder.operationDescription.setText(operation.getTransactionDescription());

        // A null value clears the amount text. Otherwise the formatted amount is split between the
        // normal and small dimension sizes.
        if (operation.getTransactionValue() != null)
            viewHolder.operationValue.setText(TextUtils.convertAmountInTwoSizesString(CurrencyUtils.formatCurrencyWithPattern(operation.getTransactionCurrency(), Double.valueOf(operation.getTransactionValue().doubleValue())), operation.getTransactionCurrency(), viewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.mw_operation_listview_value_text_size), viewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.mw_operation_listview_value_text_small_size)));
        else
            viewHolder.operationValue.setText("");

        // The container is looked up on each bind rather than stored in the holder.
        View endActionContainer = viewHolder.itemView.findViewById(R.id.end_action_container);
        // The icon's visibility and the container's enabled flag both follow getCanAuthorize. A
        // disabled view does not fire its click listener, so for an operation that cannot be
        // authorized the icon is GONE and a tap on the container reports nothing.
        if(operation.getCanAuthorize()){
            viewHolder.endAction.setVisibility(View.VISIBLE);
            endActionContainer.setEnabled(true);
        }else{
            viewHolder.endAction.setVisibility(View.GONE);
            endActionContainer.setEnabled(false);
        }
    }

    public void clear() {
        // The size is read before clearing so the removal range is right; with 4 rows this reports
        // removal of the range starting at 0 with count 4.
        int size = this.operationsList.size();
        this.operationsList.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows, so the RecyclerView can lay out before setOperationsList
        // is called.
        return operationsList == null ? 0 : this.operationsList.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it is not stable across inserts or removals.
        return i;
    }

    /**
     * Stores the given list itself and calls notifyDataSetChanged, so every visible row is rebound
     * against the new data.
     */
    public void setOperationsList(ArrayList<Operation> operationsList) {
        this.operationsList = operationsList;
        this.notifyDataSetChanged();
    }
}
