/*
 * Lists recent operations on the dashboard, each row showing the creation date in medium date
 * format, the description, a formatted amount and an image from FavouriteOperationsHelper. Tapping
 * a row sends its Operation to LatestTransactionsInterface.onLatestTransactionsClick. The adapter
 * reads the caller's list directly, and both binding and clicks index it by the current position.
 */
package com.obledor.android.ebankitdemo.adapters.dashboard;

import inflater.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.DateDisplayType;
import com.obledor.android.core.utils.DateType;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.interfaces.LatestTransactionsInterface;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;
import com.obledor.android.ebankitdemo.utils.TextUtils;

import java.util.List;

public class DashboardLatestTransactionsAdapter extends RecyclerView.Adapter<DashboardLatestTransactionsAdapter.ViewHolder> {

    private List<Operation> operationsList;
    private LatestTransactionsInterface latestTransactionsInterface;

    public DashboardLatestTransactionsAdapter(LatestTransactionsInterface latestTransactionsInterface, List<Operation> values) {
        operationsList = values;
        this.latestTransactionsInterface = latestTransactionsInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.item_dashboard_latest_transaction, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardLatestTransactionsAdapter.ViewHolder holder, int position) {

        Operation item = operationsList.get(position);

        holder.operationDateTv.setText(GlobalizationDateUtils.getStringFromDateWithCustomFormat(item.getCreationDate(), DateType.Medium, DateDisplayType.Date));
        holder.operationDescriptionTv.setText(item.getTransactionDescription());
        // A null or zero value is shown as a dash; signum() != 0 rules out zero, so an amount of 0
        // shows "-" instead of a formatted zero.
        if (item.getTransactionValue() != null &&
                item.getTransactionValue().signum() != 0) {
            // The value is converted to double for formatting, and the transaction currency
            // selects the pattern.
            String amount = CurrencyUtils.formatCurrencyWithPattern(item.getTransactionCurrency(), item.getTransactionValue().doubleValue());

            // Text sizes come from the application context's resources rather than the holder's
            // view; both are read in pixels for the two-size amount string.
            holder.operationAmountTv.setText(
                    TextUtils.convertAmountInTwoSizesString(amount, item.getTransactionCurrency(),
                            MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.dashboard_amount_text_size),
                            MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.dashboard_amount_small_text_size)));
        } else {
            holder.operationAmountTv.setText("-");
        }

        // Passes the whole Operation, looked up again by position, so the helper chooses the image
        // from its data.
        FavouriteOperationsHelper.setOperationImage(holder.operationThumbnailIv, operationsList.get(position));
    }

    @Override
    public int getItemCount() {
        return operationsList.size();
    }

    /**
     * Inner (non-static) so a click can reach the adapter's list and interface; the whole row is
     * the click target.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView operationDateTv;
        TextView operationDescriptionTv;
        TextView operationAmountTv;
        ImageView operationThumbnailIv;

        public ViewHolder(View itemView) {
            super(itemView);

            operationDateTv = itemView.findViewById(R.id.operationDateTv);
            operationDescriptionTv = itemView.findViewById(R.id.operationDescriptionTv);
            operationAmountTv = itemView.findViewById(R.id.operationAmountTv);
            operationThumbnailIv = itemView.findViewById(R.id.operationThumbnailIv);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time and NO_POSITION is skipped, so a click during
            // removal or before layout never indexes the list with -1.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                latestTransactionsInterface.onLatestTransactionsClick(operationsList.get(position));
            }
        }
    }

}
