/*
 * Shows related operations as a RecyclerView list that mixes header rows and operation rows, both
 * built from one list of RelatedOperation items. Each item's view type picks the holder layout in
 * onCreateViewHolder and the bind routine in onBindViewHolder. Operation rows show date,
 * description, formatted amount and a coloured status. Tapping an operation row passes that
 * operation's id to the supplied item-actions callback. The list reference is shared with the
 * caller, and clear and updateList change it in place or swap it.
 */
package com.obledor.android.ebankitdemo.adapters.operations;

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
import com.obledor.android.ebankitdemo.Private.genericDetails.objects.RelatedOperation;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;
import com.obledor.android.ebankitdemo.utils.OperationHelper;
import com.obledor.android.ebankitdemo.utils.TextUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RelatedOperationsListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds both header and operation items in display order; the adapter reads it at bind time
     * and at click time.
     */
    private List<RelatedOperation> relatedOperationsList;
    private final RelatedOperationsListViewItemActions itemActions;

    public RelatedOperationsListViewAdapter(List<RelatedOperation> relatedOperationsList, RelatedOperationsListViewItemActions itemActions) {
        this.relatedOperationsList = relatedOperationsList;
        this.itemActions = itemActions;
    }

    /**
     * RecyclerView Misc
     */
    public void clear() {
        // The size is read before clearing because after clear it is zero and the removal range
        // would be empty.
        int size = relatedOperationsList.size();
        // This empties the caller's list object too, since the adapter keeps the reference it was
        // given.
        this.relatedOperationsList.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Expects the new list to start with the rows already shown and then add the next page. For
     * example, 20 shown rows and a new list of 35 notify an insert of 15 rows starting at position
     * 20.
     */
    public void updateList(List<RelatedOperation> nextPageRelatedOperationsList) {
        int currentSize = relatedOperationsList.size();
        this.relatedOperationsList = nextPageRelatedOperationsList;
        notifyItemRangeInserted(currentSize, nextPageRelatedOperationsList.size() - currentSize);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own view type drives both the layout choice and the bind routine.
        return relatedOperationsList.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 is an operation row, anything else a header
        if (1 == viewType) {
            return new OperationViewHolder(LayoutInflaterHelper.inflate(parent, R.layout.item_related_operation, parent, false));
        } else {
            return new HeaderViewHolder(LayoutInflaterHelper.inflate(parent, R.layout.item_related_operations_header, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A view type of 0 binds as a header; every other value binds as an operation.
        if (relatedOperationsList.get(position).getViewType() == 0) {
            onHeaderBindViewHolder(holder, position);
        } else {
            onOperationBindViewHolder(holder, position);
        }
    }


    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an id follows the row slot rather than a particular operation.
        return position;
    }


    private void onOperationBindViewHolder(RecyclerView.ViewHolder holderAux, int position) {
        OperationViewHolder holder = (OperationViewHolder) holderAux;
        // Colours are resolved through the application-wide context rather than the row's own
        // context.
        Context context = MobileApplicationClass.getInstance().getContext();

        Operation transaction = relatedOperationsList.get(position).getOperation();

        FavouriteOperationsHelper.setOperationImage(holder.operationThumbnailCiv, transaction);

        holder.operationDateTv.setText(DateUtils.convertServerDateToDisplay(transaction.getCreationDate()));
        holder.operationDescriptionTv.setText(transaction.getTransactionDescription());

        // A null or zero amount shows "-". For example, a value of 0.00 has signum 0, so no
        // currency text is built.
        if (transaction.getTransactionValue() != null && transaction.getTransactionValue().signum() != 0) {
            String stringFormat = CurrencyUtils.formatCurrencyWithPattern(transaction.getTransactionCurrency(), Double.valueOf(transaction.getTransactionValue().doubleValue()));
            // The formatted amount is split into two text sizes, one for each of the two dimension
            // resources.
            CharSequence stringValue = TextUtils.convertAmountInTwoSizesString(stringFormat,
                    transaction.getTransactionCurrency(),
                    holderAux.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.amount_text_size),
                    holderAux.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.amount_small_text_size));
            holder.operationValueTv.setText(stringValue);
        } else {
            holder.operationValueTv.setText("-");
        }

        holder.operationStatusTv.setText(transaction.getOperationStatusDescription());

        // The helper maps the status id to a colour resource, which is then resolved to an actual
        // colour.
        int operationStatusColor = OperationHelper.getOperationStatusColor(transaction.getOperationStatusId());
        holder.operationStatusTv.setTextColor((context.getResources().getColor(operationStatusColor)));
    }

    private void onHeaderBindViewHolder(RecyclerView.ViewHolder holderAux, int position) {
        HeaderViewHolder holder = (HeaderViewHolder) holderAux;
        String header = relatedOperationsList.get(position).getHeader();
        holder.headerTextView.setText(header);
        // The content description repeats the header text so screen readers announce it.
        holder.headerTextView.setContentDescription(header);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can lay out before any data arrives.
        if (relatedOperationsList == null) {
            return 0;
        }

        return relatedOperationsList.size();
    }

    /**
     * Adapter Listener controller interface
     */
    public interface RelatedOperationsListViewItemActions {
        void itemSelected(String id);
    }

    /**
     * Holder Definition
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView headerTextView;

        public HeaderViewHolder(View view) {
            super(view);

            headerTextView = view.findViewById(R.id.headerTextView);

        }
    }

    /**
     * Holder Definition
     */
    public class OperationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView operationThumbnailCiv;
        TextView operationDateTv, operationDescriptionTv, operationValueTv, operationStatusTv;

        public OperationViewHolder(View view) {
            super(view);
            operationThumbnailCiv = view.findViewById(R.id.transactionThumbnailCiv);
            operationDateTv = view.findViewById(R.id.transactionDateTv);
            operationDescriptionTv = view.findViewById(R.id.transactionDescriptionTv);
            operationValueTv = view.findViewById(R.id.transactionValueTv);
            operationStatusTv = view.findViewById(R.id.transactionStatusTv);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a callback, taps are ignored.
            if (itemActions == null)
                return;

            // The position is read at tap time. NO_POSITION means the row is no longer bound to an
            // item, so the tap is dropped.
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            Operation operation = relatedOperationsList.get(position).getOperation();
            itemActions.itemSelected(operation.getOperationId());
        }
    }
}
