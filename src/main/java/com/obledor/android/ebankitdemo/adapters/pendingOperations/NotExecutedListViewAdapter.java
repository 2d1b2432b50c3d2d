/*
 * Binds a list of Operation objects to RecyclerView rows that show a thumbnail, a description, a
 * formatted amount, a status label for not-executed, expired or cancelled operations, and a badge
 * for statuses flagged as new. The same operationsList reference is read by onBindViewHolder when
 * drawing a row and by each ViewHolder's click handler. That handler maps the holder's adapter
 * position back to an Operation and hands it to the PendingOperationsListViewItemActions callback.
 * Callers replace the data with setOperationsList or empty it in place with clear, and both notify
 * the RecyclerView so rows are rebound.
 */
package com.obledor.android.ebankitdemo.adapters.pendingOperations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.pendingOperations.actionsInterface.PendingOperationsListViewItemActions;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;
import com.obledor.android.ebankitdemo.utils.TextUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class NotExecutedListViewAdapter extends RecyclerView.Adapter<NotExecutedListViewAdapter.ViewHolder> {

    /**
     * Holds the list the caller passed, not a copy, so later changes the caller makes to that list
     * show up here once the adapter is notified.
     */
    private ArrayList<Operation> operationsList;
    /**
     * Receives row taps; it is set once in the constructor.
     */
    private PendingOperationsListViewItemActions itemActions;

    /**
     * This is a non-static inner class so its click handler can read the enclosing adapter's
     * operationsList and itemActions.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView operationDescription;
        TextView operationValue;
        CircleImageView operationThumbnail;
        TextView operationStatus;
        View statusNewInIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            this.operationDescription = itemView.findViewById(R.id.operation_description);
            this.operationValue = itemView.findViewById(R.id.operation_value);
            this.operationThumbnail = itemView.findViewById(R.id.imgIcon);
            this.operationStatus = itemView.findViewById(R.id.operation_status);
            this.statusNewInIcon = itemView.findViewById(R.id.statusNewInIcon);
            itemView.setClickable(true);
            itemView.setEnabled(true);
            // The listener sits on the child view with id operation rather than on itemView, so
            // only taps inside that child reach onItemClick.
            itemView.findViewById(R.id.operation).setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view){
            // getAdapterPosition gives the holder's position at tap time, which can differ from
            // the position it was bound at if rows have moved since.
            Operation clickedOperations = operationsList.get(this.getAdapterPosition());
            itemActions.itemSelected(clickedOperations);
        }
    }

    // Pass in the operations list into the constructor
    public NotExecutedListViewAdapter(ArrayList<Operation> operations, PendingOperationsListViewItemActions itemActions) {
        this.operationsList = operations;
        this.itemActions = itemActions;
    }

    @Override
    public NotExecutedListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.notexecuted_operation_item, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NotExecutedListViewAdapter.ViewHolder viewHolder, int position) {
        // Get the data model based on position
        Context context = viewHolder.itemView.getContext();
        Operation operation = this.operationsList.get(position);

        // Both false flags are passed unchanged to the helper that picks this operation's
        // thumbnail.
        FavouriteOperationsHelper.setPendingOperationImage(viewHolder.operationThumbnail, operation, false, false);

        // Set item views based on your views and data model
        viewHolder.operationDescription.setText(operation.getTransactionDescription());

        // Only a non-null value is formatted: it is converted to a double, formatted for its
        // currency, then split between the regular and small text sizes, read as pixel sizes from
        // dimension resources.
        if (operation.getTransactionValue() != null)
            viewHolder.operationValue.setText(TextUtils.convertAmountInTwoSizesString(CurrencyUtils.formatCurrencyWithPattern(operation.getTransactionCurrency(), Double.valueOf(operation.getTransactionValue().doubleValue())), operation.getTransactionCurrency(), viewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.mw_operation_listview_value_text_size), viewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.mw_operation_listview_value_text_small_size)));

        // Each of the three handled statuses sets its own label string but the same
        // notExecutedOperationStatus colour.
        switch(Operation.OperationStatusType.fromId(operation.getOperationStatusId())) {
            case PendingNotExecuted:
                viewHolder.operationStatus.setText(context.getResources().getString(R.string.notexecuted_status_type));
                viewHolder.operationStatus.setTextColor(context.getResources().getColor(R.color.notExecutedOperationStatus));
                break;
            case ExpiredStatusType:
                viewHolder.operationStatus.setText(context.getResources().getString(R.string.expired_status_type));
                viewHolder.operationStatus.setTextColor(context.getResources().getColor(R.color.notExecutedOperationStatus));
                break;
            case CancelledStatusType:
                viewHolder.operationStatus.setText(context.getResources().getString(R.string.canceled_status_type));
                viewHolder.operationStatus.setTextColor(context.getResources().getColor(R.color.notExecutedOperationStatus));
                break;
        }

        // The badge shows only when the status id is not the pending one and statusIsNew is true,
        // and the null check comes first because unboxing a null Boolean throws. For example, a
        // cancelled operation with statusIsNew true gets VISIBLE, while one with statusIsNew null
        // gets INVISIBLE, which keeps the badge's space in the layout.
        if (!(operation.getOperationStatusId().intValue() == Operation.OperationStatusType.PendingStatusType.id()) && operation.getStatusIsNew() != null && operation.getStatusIsNew()) {
            viewHolder.statusNewInIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.statusNewInIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void clear() {
        // The size is read before clearing because afterwards it would be 0; with 5 rows this
        // reports removal of the range starting at 0 with count 5.
        int size = this.operationsList.size();
        this.operationsList.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can lay out before any data is set.
        return operationsList == null ? 0 : this.operationsList.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so an operation's id changes whenever rows shift.
        return i;
    }

    /**
     * Swaps the reference rather than copying, and notifyDataSetChanged rebinds every visible row
     * without per-item animations.
     */
    public void setOperationsList(ArrayList<Operation> operationsList) {
        this.operationsList = operationsList;
        this.notifyDataSetChanged();
    }
}
