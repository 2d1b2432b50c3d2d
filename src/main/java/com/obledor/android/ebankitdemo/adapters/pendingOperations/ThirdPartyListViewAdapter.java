/*
 * Binds Operation objects to RecyclerView rows showing a thumbnail, an expiration deadline, a
 * description, a formatted amount and an end-action icon that appears only when the operation can
 * be cancelled. Each ViewHolder maps its adapter position back into the adapter's operationsList.
 * A row tap reports the operation through itemSelected. The end-action icon gets a
 * RecoveryClickListener built with the holder, and handleEndActionClick is the public path to
 * itemSelectedEndAction. setOperationsList replaces the data and clear empties it in place, and
 * both notify the RecyclerView.
 */
package com.obledor.android.ebankitdemo.adapters.pendingOperations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.obledor.android.ebankitdemo.Public.passwordRecovery.RecoveryClickListener;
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

public class ThirdPartyListViewAdapter extends RecyclerView.Adapter<ThirdPartyListViewAdapter.ViewHolder> {

    /**
     * This is the caller's list reference, and it is read both by binding and by the two click
     * paths in ViewHolder.
     */
    private ArrayList<Operation> operationsList;
    private PendingOperationsListViewItemActions itemActions;

    /**
     * This is an inner class so both click handlers can reach the adapter's operationsList and
     * itemActions.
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
            // Row taps are taken on the child with id operation; the end-action icon has its own
            // listener, so the two taps report differently.
            itemView.findViewById(R.id.operation).setOnClickListener(this::onItemClick);
            endAction.setOnClickListener(new RecoveryClickListener(1, this));
        }

        private void onItemClick(View v){
            // The holder's current adapter position at tap time selects which operation was
            // tapped.
            Operation clickedPendingApproval = operationsList.get(this.getAdapterPosition());
            itemActions.itemSelected(clickedPendingApproval);
        }

        /** Accessor the click listener calls. */
        public static void handleEndActionClick(ViewHolder holder, View v) {
            // Forwards to the private handler, so code outside the holder can trigger the end
            // action for a given holder.
            holder.onEndActionClick(v);
        }

        private void onEndActionClick(View v){
            // This uses the same position lookup as a row tap, but reports through
            // itemSelectedEndAction so the callback can tell the two taps apart.
            Operation clickedPendingApproval = operationsList.get(this.getAdapterPosition());
            itemActions.itemSelectedEndAction(clickedPendingApproval);
        }
    }

    // Pass in the operations list into the constructor
    public ThirdPartyListViewAdapter(ArrayList<Operation> operations, PendingOperationsListViewItemActions itemActions) {
        this.operationsList = operations;
        this.itemActions = itemActions;
    }

    @Override
    public ThirdPartyListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.thirdparty_operation_item, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ThirdPartyListViewAdapter.ViewHolder viewHolder, int position) {
        // Get the data model based on position
        Context context = viewHolder.itemView.getContext();
        Operation operation = this.operationsList.get(position);
        FavouriteOperationsHelper.setPendingOperationImage(viewHolder.operationThumbnail, operation, false, false);

        // Set item views based on your views and data model
        String expirationDate = context.getResources().getString(R.string.mw_deadline_placeholder_today, DateUtils.convertServerDateToDisplayDateTime(operation.getExpirationDate()));
        viewHolder.operationDate.setText(expirationDate);

        // GONE rather than INVISIBLE, so rows that cannot be cancelled give the icon's space back
        // to the layout.
        if (operation.getCanCancel()) {
            viewHolder.endAction.setVisibility(View.VISIBLE);
        } else {
            viewHolder.endAction.setVisibility(View.GONE);
        }

        viewHolder.operationDescription.setText(operation.getTransactionDescription());
        // Only non-null amounts are formatted: the value becomes a double, is formatted for its
        // currency, then is split into regular and small pixel sizes taken from dimension
        // resources.
        if (operation.getTransactionValue() != null)
            viewHolder.operationValue.setText(TextUtils.convertAmountInTwoSizesString(CurrencyUtils.formatCurrencyWithPattern(operation.getTransactionCurrency(), Double.valueOf(operation.getTransactionValue().doubleValue())), operation.getTransactionCurrency(), viewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.mw_operation_listview_value_text_size), viewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.mw_operation_listview_value_text_small_size)));

        // The date is made visible on every bind, whatever visibility the inflated row started
        // with.
        viewHolder.operationDate.setVisibility(View.VISIBLE);
    }

    public void clear() {
        // The size is captured before clearing; with 3 rows this reports removal of the range
        // starting at 0 with count 3.
        int size = this.operationsList.size();
        this.operationsList.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        // A null list reports 0 rows, so layout can run before data arrives.
        return operationsList == null ? 0 : this.operationsList.size();
    }

    @Override
    public long getItemId(int i) {
        // The id equals the position, so it shifts when rows are inserted or removed.
        return i;
    }

    /**
     * Keeps the passed list itself and rebinds all visible rows through notifyDataSetChanged.
     */
    public void setOperationsList(ArrayList<Operation> operationsList) {
        this.operationsList = operationsList;
        this.notifyDataSetChanged();
    }
}
