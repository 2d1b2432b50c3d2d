/*
 * Timeline variant of the transactions list. It reuses the parent's row holder and click handling,
 * but shows the date in short form. On tablets it centres each row inside a fixed-width block
 * using side margins. The constructor passes the same list and layout to the parent and also keeps
 * its own references to them. Edits made through the inherited insert, addAll, remove and clear
 * methods therefore change the same list that onBindViewHolder here reads.
 */
package com.obledor.android.ebankitdemo.adapters.transactionsHistory;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.CoreApplicationClass;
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

public class TransactionsHistoryTimeLineAdapter extends TransactionsHistoryListViewAdapter {

    /**
     * The same list object as the parent's, so both always see the same operations.
     */
    private List<Operation> operationList;
    private int layout;
    /**
     * Side margin in pixels for each row; stays 0 on phones.
     */
    private int horizontalMargin = 0;

    public TransactionsHistoryTimeLineAdapter(int layout, List<Operation> operationList, TransactionDetailsInterface detailsInterface) {
        super(layout, operationList, detailsInterface);
        this.layout = layout;
        this.operationList = operationList;

        // On tablets the items are centered inside a fixed-width block
        if (!CoreApplicationClass.isDeviceTypePhone()) {
            int blockWidth;
            if (CoreApplicationClass.isDeviceTypeTabletSW600()) {
                blockWidth = MobileApplicationClass.getInstance().getTopActivity().getResources().getDimensionPixelSize(R.dimen.timeline_block_width_tablet);
            } else {
                blockWidth = MobileApplicationClass.getInstance().getTopActivity().getResources().getDimensionPixelSize(R.dimen.timeline_block_width);
            }
            Point point = new Point();
            MobileApplicationClass.getInstance().getTopActivity().getWindowManager().getDefaultDisplay().getSize(point);
            // This is half the width left beside the block: a 1200 px display with a 900 px block
            // gives 150 px per side. The result is negative if the block is wider than the
            // display.
            horizontalMargin = (point.x - blockWidth) / 2;
        }
    }

    @Override
    public TransactionsHistoryListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // The holder is the parent's inner class bound to this adapter, so its clicks reach the
        // listener passed to the constructor.
        return new TransactionsHistoryListViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TransactionsHistoryListViewAdapter.ViewHolder holder, int position) {
        if (!CoreApplicationClass.isDeviceTypePhone()) {
            // The cast expects RecyclerView.LayoutParams, which inflating against the RecyclerView
            // parent produces. Margins are set on every tablet bind, so recycled rows keep the
            // centring.
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            p.setMargins(horizontalMargin, 0, horizontalMargin, 0);
            holder.itemView.setLayoutParams(p);
        }

        Operation operation = operationList.get(position);
        FavouriteOperationsHelper.setOperationImage(holder.operationThumbnailIv, operation);

        holder.operationDescriptionTv.setText(operation.getTransactionDescription());

        // Same rule as the parent: a missing or zero value shows a dash.
        if (!(operation.getTransactionValue() == null
                || operation.getTransactionValue().signum() == 0)) {
            String formattedAmount = CurrencyUtils.formatCurrencyWithPattern(operation.getTransactionCurrency(), operation.getTransactionValue().doubleValue());
            holder.operationAmountTv.setText(TextUtils.convertAmountInTwoSizesString(formattedAmount, operation.getTransactionCurrency(),
                    holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.amount_text_size),
                    holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.amount_small_text_size)));

        } else {
            holder.operationAmountTv.setText("-");
        }

        holder.operationChannelTv.setText(ResourcesUtils.getChannelDescription(operation.getChannelId()));
        // Uses the short date style, where the parent list uses the medium style.
        holder.operationDateTv.setText(GlobalizationDateUtils.getStringFromDateWithCustomFormat(operation.getCreationDate(), DateType.Short, DateDisplayType.DateAndTime));

        int color = OperationHelper.getOperationStatusColor(operation.getOperationStatusId());
        // The colour is resolved through the top activity, where the parent uses the application
        // context.
        holder.operationStatusTv.setTextColor(MobileApplicationClass.getInstance().getTopActivity().getColor(color));
        String statusString = operation.getOperationStatusDescription();
        holder.operationStatusTv.setText(statusString);
    }

}
