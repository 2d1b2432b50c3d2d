/*
 * Shows a list of operations, one row each, with a thumbnail, description, amount, channel,
 * medium-style date and time, and a coloured status. Taps are reported back through a
 * TransactionDetailsInterface. The caller supplies the row layout. Each edit method changes the
 * list and then sends the matching RecyclerView notification, so the view stays in step with the
 * data. Clicks pass from the inner ViewHolder to the adapter's detailsInterface through the static
 * getDetailsInterface, carrying the tapped row's adapter position.
 */
package com.obledor.android.ebankitdemo.adapters.transactionsHistory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.DateDisplayType;
import com.obledor.android.core.utils.DateType;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.interfaces.TransactionDetailsInterface;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;
import com.obledor.android.ebankitdemo.utils.OperationHelper;
import com.obledor.android.ebankitdemo.utils.ResourcesUtils;
import com.obledor.android.ebankitdemo.utils.TextUtils;

import java.util.List;

public class TransactionsHistoryListViewAdapter extends RecyclerView.Adapter<TransactionsHistoryListViewAdapter.ViewHolder> {

    private List<Operation> operationList;
    /**
     * Layout resource id inflated for every row; it must contain the views that ViewHolder looks
     * up.
     */
    private int layout;

    private TransactionDetailsInterface detailsInterface;

    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows.
        return operationList == null ? 0 : operationList.size();
    }

    public TransactionsHistoryListViewAdapter(int layout, List<Operation> operationList, TransactionDetailsInterface detailsInterface) {
        this.layout = layout;
        this.operationList = operationList;
        this.detailsInterface = detailsInterface;
    }

    @Override
    public TransactionsHistoryListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new TransactionsHistoryListViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TransactionsHistoryListViewAdapter.ViewHolder holder, int position) {
        Operation operation = operationList.get(position);
        FavouriteOperationsHelper.setOperationImage(holder.operationThumbnailIv, operation);

        holder.operationDescriptionTv.setText(operation.getTransactionDescription());

        // A missing or zero value shows a dash. Otherwise the amount is formatted for its currency
        // and split into two text sizes.
        if(!(operation.getTransactionValue() == null
                || operation.getTransactionValue().signum() == 0)){
            String formattedAmount = CurrencyUtils.formatCurrencyWithPattern(operation.getTransactionCurrency(), operation.getTransactionValue().doubleValue());
            holder.operationAmountTv.setText(TextUtils.convertAmountInTwoSizesString(formattedAmount, operation.getTransactionCurrency(),
                    holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.amount_text_size),
                    holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.amount_small_text_size)));

        } else {
            holder.operationAmountTv.setText("-");
        }


        holder.operationChannelTv.setText(ResourcesUtils.getChannelDescription(operation.getChannelId()));
        holder.operationDateTv.setText(GlobalizationDateUtils.getStringFromDateWithCustomFormat(operation.getCreationDate(), DateType.Medium, DateDisplayType.DateAndTime));

        holder.operationStatusTv.setText(operation.getOperationStatusDescription());
        int color = OperationHelper.getOperationStatusColor(operation.getOperationStatusId());
        // getOperationStatusColor gives a colour resource id, which is resolved to an actual
        // colour here through the application's context.
        holder.operationStatusTv.setTextColor(MobileApplicationClass.getInstance().getContext().getResources().getColor(color));
    }

    public void insert(Operation object, int position) {
        // The position must lie between 0 and the current size, or List.add throws. The view is
        // told about one new row at that position.
        operationList.add(position, object);
        notifyItemInserted(position);
    }
    public void add(Operation object) {
        // Appending means inserting at the current size, for example at 7 when 7 rows already
        // exist.
        insert(object, operationList.size());
    }


    public void addAll(List<Operation> operations) {
        int lastPosition = operationList.size();
        operationList.addAll(lastPosition, operations);
        // New rows are reported from the old end onwards: 10 existing and 5 new operations notify
        // positions 10 to 14.
        notifyItemRangeInserted(lastPosition, operations.size());
    }


    public void remove(int position) {
        operationList.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        // The size is read before clearing because the removal notice needs the number of rows
        // that were there.
        int lastPosition = operationList.size();
        operationList.clear();
        notifyItemRangeRemoved(0, lastPosition);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id changes whenever rows before it are added or
        // removed.
        return position;
    }

    /**
     * Non-static, so each holder belongs to its adapter, which is the adapter onClick asks for the
     * listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView operationDateTv, operationDescriptionTv, operationStatusTv, operationAmountTv, operationChannelTv;
        ImageView operationThumbnailIv;

        public ViewHolder(View itemView) {
            super(itemView);
            operationDateTv = (TextView) itemView.findViewById(R.id.tvOperationDate);
            operationDescriptionTv = (TextView) itemView.findViewById(R.id.tvOperationDescription);
            operationStatusTv = (TextView) itemView.findViewById(R.id.tvOperationStatus);
            operationAmountTv = (TextView) itemView.findViewById(R.id.tvOperationAmount);
            operationThumbnailIv = (ImageView) itemView.findViewById(R.id.ivOpertionThumbnail);
            operationChannelTv = (TextView) itemView.findViewById(R.id.tvOperationChannel);
            // The whole row is clickable and is handled by onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the row's current adapter position. This is RecyclerView.NO_POSITION (-1)
            // while the holder's position is still pending.
            getDetailsInterface(TransactionsHistoryListViewAdapter.this).getTransactionPosition(getAdapterPosition());
        }
    }

    /**
     * Gives the inner holder access to the adapter's listener.
     */
    public static TransactionDetailsInterface getDetailsInterface(TransactionsHistoryListViewAdapter adapter) {
        return adapter.detailsInterface;
    }
}
