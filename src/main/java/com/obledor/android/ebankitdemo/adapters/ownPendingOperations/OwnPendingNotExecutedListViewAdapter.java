/*
 * Shows the user's own pending and non-executed operations as RecyclerView rows. Each row has a
 * thumbnail, description, amount, a status label coloured by status type, an optional end-action
 * icon and a "new" marker. The page manager decides whether the end-action icon appears, based on
 * the transaction id. Each row has two tap targets: the row layout reports itemSelected and the
 * action button reports itemSelectedEndAction. setOperationsList swaps the data with a full
 * refresh, and clear empties the current list in place.
 */
package com.obledor.android.ebankitdemo.adapters.ownPendingOperations;

import inflater.LayoutInflaterHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.pendingOperations.actionsInterface.PendingOperationsListViewItemActions;
import com.obledor.android.ebankitdemo.navigation.helpers.ApplicationPageManager;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;
import com.obledor.android.ebankitdemo.utils.TextUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class OwnPendingNotExecutedListViewAdapter extends RecyclerView.Adapter<OwnPendingNotExecutedListViewAdapter.ViewHolder> {

    private PendingOperationsListViewItemActions itemActions;
    /**
     * Used only to ask whether an operation's transaction can be reused, which controls the
     * end-action icon.
     */
    private ApplicationPageManager applicationPageManager;
    private ArrayList<Operation> operationsList;

    public OwnPendingNotExecutedListViewAdapter(ArrayList<Operation> operations, PendingOperationsListViewItemActions listItemActions, ApplicationPageManager applicationPageManager) {
        operationsList = operations;
        itemActions = listItemActions;
        this.applicationPageManager = applicationPageManager;
    }

    /**
     * An inner class, so both click listeners read the adapter's current operationsList when
     * tapped.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView operationDescription, operationValue, operationStatus;
        CircleImageView operationThumbnail;
        ImageView endAction;
        View statusNewInIcon;

        public ViewHolder(View view) {
            super(view);
            operationDescription = view.findViewById(R.id.operationTxtDescTv);
            operationValue = view.findViewById(R.id.operationTxtValueTv);
            operationThumbnail = view.findViewById(R.id.operationTxtThumbnailCIV);
            operationStatus = view.findViewById(R.id.operationTxtStatusTv);
            endAction = view.findViewById(R.id.endActionImageView);
            statusNewInIcon = view.findViewById(R.id.statusNewIconView);

            view.setClickable(true);
            view.setEnabled(true);

            view.findViewById(R.id.layout_pending_operation).setOnClickListener(_view -> {
                // The position is resolved at tap time. A holder not bound to any item reports
                // NO_POSITION, and the tap is skipped.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Operation operation = operationsList.get(position);
                itemActions.itemSelected(operation);
            });

            // The action button reports the same operation through a separate callback, so it is
            // handled apart from a tap on the row.
            view.findViewById(R.id.actionBtn).setOnClickListener(_view -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Operation operation = operationsList.get(position);
                itemActions.itemSelectedEndAction(operation);
            });

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflaterHelper.inflate(parent, R.layout.item_own_pending_not_executed, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        final Operation operation = operationsList.get(position);

        FavouriteOperationsHelper.setPendingOperationImage(holder.operationThumbnail, operation, false, false);

        holder.operationDescription.setText(operation.getTransactionDescription());

        // The value text is written when an amount is present and cleared otherwise.
        if (operation.getTransactionValue() != null) {
            // A zero amount is still formatted here, because only null is checked.
            String stringFormatValue = CurrencyUtils.formatCurrencyWithPattern(operation.getTransactionCurrency(), Double.valueOf(operation.getTransactionValue().doubleValue()));
            CharSequence stringValue = TextUtils.convertAmountInTwoSizesString(stringFormatValue,
                    operation.getTransactionCurrency(),
                    holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.amount_text_size),
                    holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.amount_small_text_size));
            holder.operationValue.setText(stringValue);
        } else {
            holder.operationValue.setText("");
        }

        // The status id is mapped to a status type. Each of the three handled types sets its own
        // label and the error colour.
        switch (Operation.OperationStatusType.fromId(operation.getOperationStatusId())) {
            case PendingNotExecuted:
                holder.operationStatus.setText(context.getResources().getString(R.string.pending_operation_status_pending));
                holder.operationStatus.setTextColor((context.getResources().getColor(R.color.alert_error)));
                break;

            case CancelledStatusType:
                holder.operationStatus.setText(context.getResources().getString(R.string.pending_operation_status_not_executed));
                holder.operationStatus.setTextColor((context.getResources().getColor(R.color.alert_error)));
                break;

            case ExpiredStatusType:
                holder.operationStatus.setText(context.getResources().getString(R.string.pending_operation_status_rejected));
                holder.operationStatus.setTextColor((context.getResources().getColor(R.color.alert_error)));
                break;
        }

        // The transaction id, not the operation id, is passed to the reuse check.
        if (isLoadEndAction(operation.getTransactionId())) {
            holder.endAction.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the icon's space from the row layout.
            holder.endAction.setVisibility(View.GONE);
        }

        // The marker shows only for non-pending statuses whose new-flag is TRUE; a null flag
        // counts as not new.
        if (operation.getOperationStatusId() != Operation.OperationStatusType.PendingStatusType.id() && operation.getStatusIsNew() != null && operation.getStatusIsNew()) {
            holder.statusNewInIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the marker's space, so row layout does not shift between new and
            // seen items.
            holder.statusNewInIcon.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isLoadEndAction(int operationId) {
        return applicationPageManager.getCanReuseFromTransactionId(operationId);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (operationsList == null)
            return 0;
        return operationsList.size();
    }

    /**
     * RecyclerView Misc
     */
    public void clear() {
        // The size is read before clearing so the removal range covers every shown row.
        int size = operationsList.size();
        operationsList.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void setOperationsList(ArrayList<Operation> operationsList) {
        this.operationsList = operationsList;
        // A full refresh is used because the new list may differ at any position from the old one.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they change whenever rows shift.
        return position;
    }
}
