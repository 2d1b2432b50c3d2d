/*
 * Lists the operations of a bulk action with thumbnail, description and amount. Each row also
 * shows an expiry date, a status line or both, depending on the AdapterType fixed at construction.
 * The list passed in is used directly, so clear() also empties the caller's list. When a callback
 * is given, each ViewHolder forwards taps on its content frame to
 * OperationsBulkListViewItemActions with the tapped Operation.
 */
package com.obledor.android.ebankitdemo.adapters.bulkOperations;

import inflater.LayoutInflaterHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;
import com.obledor.android.ebankitdemo.utils.OperationHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class OperationsBulkListViewAdapter extends RecyclerView.Adapter<OperationsBulkListViewAdapter.ViewHolder> {

    private ArrayList<Operation> operationsList;
    private OperationsBulkListViewItemActions itemActions;

    private AdapterType adapterType;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflaterHelper.inflate(parent, R.layout.bulk_operation_list_item,
                parent, false);
        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Resources are read through the application context from MobileApplicationClass, not
        // through the row's own context.
        Context context = MobileApplicationClass.getInstance().getContext();

        Operation operationItem = operationsList.get(position);

        FavouriteOperationsHelper.setPendingOperationImage(holder.operationThumbnail, operationItem, false, false);

        // Built for every row, although only the types that include an expiry date display it.
        String expirationDate = context.getResources().getString(R.string.pending_operation_expires, DateUtils.convertServerDateToDisplayDateTime(operationItem.getExpirationDate()));
        holder.operationDescription.setText(operationItem.getTransactionDescription());

        if (operationItem.getTransactionValue() != null) {
            String formattedValue = CurrencyUtils.formatCurrencyWithPattern(operationItem.getTransactionCurrency(), operationItem.getTransactionValue().doubleValue());
            holder.operationValue.setText(formattedValue);
        }

        // Both optional lines are hidden first because rows are recycled, and the switch shows
        // again only the lines the AdapterType needs. For example, withExpiryDateAndRealStatus
        // shows the expiry date plus the operation's own status text, coloured by its status id.
        // withProcessingStatus shows only the fixed processing label.
        holder.operationDate.setVisibility(View.GONE);
        holder.operationStatus.setVisibility(View.GONE);
        switch (adapterType) {

            case withExpiryDate:
                setText(holder.operationDate, expirationDate);
                break;

            case withProcessingStatus:
                setText(holder.operationStatus, context.getResources().getString(R.string.bulk_operation_processing));
                break;

            case withRealStatus:
                setText(holder.operationStatus, operationItem.getOperationStatusDescription());
                holder.operationStatus.setTextColor(context.getResources().getColor(OperationHelper.getOperationStatusColor(operationItem.getOperationStatusId())));
                break;

            case withExpiryDateAndProcessingStatus:
                setText(holder.operationDate, expirationDate);
                setText(holder.operationStatus, context.getResources().getString(R.string.bulk_operation_processing));
                break;

            case withExpiryDateAndRealStatus:
                setText(holder.operationDate, expirationDate);
                setText(holder.operationStatus, operationItem.getOperationStatusDescription());
                holder.operationStatus.setTextColor(context.getResources().getColor(OperationHelper.getOperationStatusColor(operationItem.getOperationStatusId())));
                break;

            default:
                holder.operationDate.setVisibility(View.GONE);
                holder.operationStatus.setVisibility(View.GONE);
        }

    }

    public OperationsBulkListViewAdapter(ArrayList<Operation> operationsList, OperationsBulkListViewItemActions itemActions, AdapterType adapterType) {
        this.operationsList = operationsList;
        this.itemActions = itemActions;
        this.adapterType = adapterType;
    }

    public interface OperationsBulkListViewItemActions {
        void itemSelected(Operation item);
    }

    /**
     * Makes the view visible as well as setting its text, which undoes the hiding done at the
     * start of binding.
     */
    private void setText(TextView textView, String value) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(value);
    }

    /**
     * Takes the size before clearing so the removal notice covers every former row; an empty list
     * gives a zero-length range.
     */
    public void clear() {
        int size = operationsList.size();
        operationsList.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return operationsList == null ? 0 : operationsList.size();
    }

    /**
     * Chooses which of the expiry-date and status lines each row shows. The status is either a
     * fixed processing label or the operation's own status.
     */
    public enum AdapterType {
        withExpiryDate,
        withProcessingStatus,
        withRealStatus,  //from operation object
        withExpiryDateAndProcessingStatus,
        withExpiryDateAndRealStatus,
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        CircleImageView operationThumbnail;
        TextView operationDate;
        TextView operationDescription;
        TextView operationValue;
        TextView operationStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            View v = itemView;
            operationThumbnail = v.findViewById(R.id.bulk_operation_thumbnail_civ);
            operationDate = v.findViewById(R.id.operation_date_tv);
            operationDescription = v.findViewById(R.id.bulk_operation_description_tv);
            operationValue = v.findViewById(R.id.operation_value_tv);
            operationStatus = v.findViewById(R.id.operation_status_tv);

            // The click listener is placed on the inner content frame, not the whole row, and only
            // when a callback was given.
            if (itemActions != null) {
                View fl = v.findViewById(R.id.operation_content_frame);
                fl.setOnClickListener(v1 -> onItemViewClick(v1));
            }
        }

        private void onItemViewClick(View clickedView) {
            // Ignores taps on a row whose position is not yet known, for example just after
            // removal, since the list lookup would otherwise fail.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            Operation item = operationsList.get(getAdapterPosition());

            itemActions.itemSelected(item);
        }
    }

}
