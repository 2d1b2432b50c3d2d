/*
 * Shows operations awaiting the user's approval as selectable rows and reports which ones were
 * chosen. The constructor wraps each Operation in a ListItem that starts unselected.
 * onBindViewHolder draws each row from its ListItem, and the checkbox listener in each ViewHolder
 * writes the new selection back into that same ListItem. changeAll and getSelectedItems act on the
 * whole list at once. Row clicks and selection changes go to the ListItemActions callback, and
 * that callback must be present for either listener to be attached.
 */
package com.obledor.android.ebankitdemo.adapters.bulkOperations;

import inflater.LayoutInflaterHelper;

import android.content.Context;
import android.ebankit.com.uicomponents.checkBox.EbkCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;
import com.obledor.android.ebankitdemo.utils.TextUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BulkYourApprovalAdapter extends RecyclerView.Adapter<BulkYourApprovalAdapter.ViewHolder> {

    /**
     * Adapter-owned wrappers, one per operation, kept in constructor order; a row position indexes
     * straight into this list.
     */
    private ArrayList<BulkYourApprovalAdapter.ListItem> listItems = new ArrayList<>();
    private BulkYourApprovalAdapter.ListItemActions listItemActionsListener = null;

    @NonNull
    @Override
    public BulkYourApprovalAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflaterHelper.inflate(parent, R.layout.bulk_operation_layout,
                parent,false);
        BulkYourApprovalAdapter.ViewHolder vh = new BulkYourApprovalAdapter.ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull BulkYourApprovalAdapter.ViewHolder holder, int position) {
        
        Context context = holder.itemView.getContext();

        Operation operationItem = BulkYourApprovalAdapter.ListItem.getOperation(listItems.get(position));

        FavouriteOperationsHelper.setPendingOperationImage(holder.operationThumbnail, operationItem, false, false);

        // Converts the server expiry date for display and inserts it into the localized expiry
        // string.
        String expirationDate = holder.itemView.getContext().getResources().getString(R.string.pending_operation_expires, DateUtils.convertServerDateToDisplayDateTime(operationItem.getExpirationDate()));
        holder.operationExpiresDate.setText(expirationDate);
        holder.operationDescription.setText(operationItem.getTransactionDescription());

        if (operationItem.getTransactionValue() != null) {
            // Builds the styled amount from the currency-formatted value, the currency and two
            // pixel sizes taken from dimension resources.
            CharSequence formattedValue = TextUtils.convertAmountInTwoSizesString(CurrencyUtils.formatCurrencyWithPattern(operationItem.getTransactionCurrency(), operationItem.getTransactionValue().doubleValue()),
                    operationItem.getTransactionCurrency(),
                    holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.operations_open_sub_amount_text_size),
                    holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.caption_text_size));

            holder.operationAmountValue.setText(formattedValue);
        } else {
            // Clears the amount when the value is null, because a recycled row would otherwise
            // keep the previous operation's amount.
            holder.operationAmountValue.setText("");
        }

        // Selected rows get the highlighted background and a checked box, and other rows get the
        // default background. Both are read from the stored ListItem, so a recycled row shows its
        // own item's state.
        int backgroundColor = R.color.background_default;
        if (BulkYourApprovalAdapter.ListItem.isSelected(listItems.get(position))) {
            backgroundColor = R.color.row_selected_background;
        }
        holder.selectedCheckBox.setChecked(BulkYourApprovalAdapter.ListItem.isSelected(listItems.get(position)));
        holder.itemView.setBackgroundColor(context.getResources().getColor(backgroundColor));
    }

    /**
     * Copies the given operations into new ListItem wrappers, so later changes to the caller's
     * list are not seen here, and each item starts unselected. The callback may be null, and then
     * rows get no click or checkbox listeners.
     */
    public BulkYourApprovalAdapter(ArrayList<Operation> listItems, BulkYourApprovalAdapter.ListItemActions listItemActions) {
        for(Operation op : listItems){
            this.listItems.add(new BulkYourApprovalAdapter.ListItem(op));
        }

        this.listItemActionsListener = listItemActions;
    }

    /**
     * Sets every item to the same state, for example select all or none, then rebinds all rows so
     * their checkboxes and backgrounds follow.
     */
    public void changeAll(boolean isSelected){
        for(BulkYourApprovalAdapter.ListItem listItem : this.listItems){
            BulkYourApprovalAdapter.ListItem.setSelected(listItem, isSelected);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Pairs an operation with its selection flag; callers reach both through static helpers that
     * take the item as an argument.
     */
    public static class ListItem {

        public ListItem(Operation operation) {
            this.operation = operation;
            this.isSelected = false;
        }

        private Operation operation ;
        private boolean isSelected;

        public static boolean isSelected(ListItem listItem){
            return listItem.isSelected;
        }

        public static Operation getOperation(ListItem listItem){
            return listItem.operation;
        }

        public static void setSelected(ListItem listItem, boolean selected){
            listItem.isSelected = selected;
        }

    }

    /**
     * Gathers the operations whose items are selected into a new list, in list order; if nothing
     * is selected the list is empty.
     */
    public List<Operation> getSelectedItems() {

        List<Operation> selectedItems = new ArrayList<>();

        for (BulkYourApprovalAdapter.ListItem item : listItems) {

            if (ListItem.isSelected(item)) {
                selectedItems.add(ListItem.getOperation(item));
            }

        }

        return selectedItems;
    }

    public interface ListItemActions {
        void onItemClick(int position);

        void onItemSelectionChanged(boolean isSelected);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        CircleImageView operationThumbnail;
        TextView operationExpiresDate;
        TextView operationDescription;
        TextView operationAmountValue;
        EbkCheckBox selectedCheckBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            View v = itemView;
            operationThumbnail = v.findViewById(R.id.operation_thumbnail_civ);
            operationExpiresDate = v.findViewById(R.id.operation_expires_date_tv);
            operationDescription = v.findViewById(R.id.operation_description_tv);
            operationAmountValue = v.findViewById(R.id.operation_amount_value_tv);
            selectedCheckBox = v.findViewById(R.id.pending_operation_select_cb);

            // Without a callback no listeners are attached, so ticking a box does not update the
            // stored selection.
            if (listItemActionsListener != null) {

                selectedCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    int backgroundColor = R.color.screen_background;
                    if (isChecked) {
                        backgroundColor = R.color.general_tool_bar;
                    }
                    v.setBackgroundColor(v.getContext().getResources().getColor(backgroundColor));

                    // Records the new state on the item at this holder's current position before
                    // notifying the callback, so getSelectedItems already sees the change.
                    BulkYourApprovalAdapter.ListItem.setSelected(listItems.get(getAdapterPosition()), isChecked);

                    listItemActionsListener.onItemSelectionChanged(isChecked);
                });

                v.setOnClickListener(v1 -> {
                    onItemViewClick(v1);
                });
            }
        }

        private void onItemViewClick(View clickedView) {

            listItemActionsListener.onItemClick(getAdapterPosition());
        }

    }

}
