/*
 * Lists scheduled orders. Each row shows the amount in currency format and two font sizes, the
 * name of the operation type, and the date in display format. Tapping a row's detail view stores
 * that row's adapter position in the adapter and then asks the fragment to show the detail. The
 * fragment can read the stored position through getPosition. The add, insert, remove and clear
 * helpers change the list and send matching item-level notifications.
 */
package com.obledor.android.ebankitdemo.adapters.scheduledOrders;

import android.content.res.Resources;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.scheduled.ScheduledItem;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.transfers.scheduledOrders.ScheduledOrdersFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;
import com.obledor.android.ebankitdemo.utils.TextUtils;

import java.util.Arrays;
import java.util.List;

public class ScheduledOrdersListViewAdapter extends RecyclerView.Adapter<ScheduledOrdersListViewAdapter.ViewHolder> {

    private static final String TAG = ScheduledOrdersListViewAdapter.class.getSimpleName();
    private int layout;
    /**
     * Position of the last tapped row. It starts at 0, so getPosition returns 0 before any tap.
     * The parameters named position in other methods hide this field.
     */
    private int position;
    private List<ScheduledItem> scheduledItemList;
    private ScheduledOrdersFragment scheduledOrdersFragment;

    public ScheduledOrdersListViewAdapter(int layout, List<ScheduledItem> scheduledItemList, ScheduledOrdersFragment scheduledOrdersFragment) {
        this.layout = layout;
        this.scheduledItemList = scheduledItemList;
        this.scheduledOrdersFragment = scheduledOrdersFragment;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Resources resources = viewHolder.itemView.getResources();

        ScheduledItem scheduledItem = scheduledItemList.get(position);

        // The raw server string is kept as the fallback, so the row still shows text when parsing
        // fails. If the currency formatting succeeds and only the styling throws, the formatted
        // text is shown unstyled.
        String amount = scheduledItem.getAmount();
        try {
            amount = CurrencyUtils.formatCurrencyWithPattern(scheduledItem.getCurrency(), Double.parseDouble(scheduledItem.getAmount()));

            // The extra-large and large font dimensions are passed in pixels for the two parts of
            // the amount.
            Spanned formattedAmountSpanned = TextUtils.convertAmountInTwoSizesString(amount, scheduledItem.getCurrency(), resources.getDimensionPixelSize(R.dimen.font_extra_large), resources.getDimensionPixelSize(R.dimen.font_large));
            viewHolder.transactionAmountTv.setText(formattedAmountSpanned);
        } catch (NullPointerException | NumberFormatException e) {
            // Show the amount without styling when it can't be parsed or styled
            viewHolder.transactionAmountTv.setText(amount);
        }

        // The operation code is mapped to a display name using the application context rather than
        // the row view's context.
        String operationType = FavouriteOperationsHelper.getTransactionIdTypeName(MobileApplicationClass.getInstance().getContext(), scheduledItem.getOperationType());
        viewHolder.transactionOperationTypeTv.setText(operationType);
        viewHolder.transactionDateTv.setText(DateUtils.convertServerDateToDisplay(scheduledItem.getDate()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView transactionAmountTv;
        TextView transactionOperationTypeTv;
        TextView transactionDateTv;

        public ViewHolder(View view) {
            super(view);
            transactionAmountTv = (TextView) view.findViewById(R.id.scheduled_orders_amount);
            transactionOperationTypeTv = (TextView) view.findViewById(R.id.scheduled_orders_operation_name);
            transactionDateTv = (TextView) view.findViewById(R.id.scheduled_orders_date);
            // Only the detail child view listens for taps, not the whole row.
            view.findViewById(R.id.scheduled_orders_detail).setOnClickListener(this::onDetailClicked);
        }

        /**
         * Lets the shared listener classes reach this holder's private click handler.
         */
        public static void onDetailViewClicked(ViewHolder holder, View view) {
            holder.onDetailClicked(view);
        }

        private void onDetailClicked(View v) {
            // The position is stored before showDetail runs, so the fragment can read it during
            // that call. During a pending update the stored value is NO_POSITION (-1).
            position = getAdapterPosition();
            scheduledOrdersFragment.showDetail();
        }
    }

    public void add(ScheduledItem item) {
        insert(item, scheduledItemList.size());
    }

    public void addAll(ScheduledItem[] items) {
        // The inserted range starts at the old size; 5 items plus 2 new ones give
        // notifyItemRangeInserted(5, 2).
        int positionStart = scheduledItemList.size();
        scheduledItemList.addAll(positionStart, Arrays.asList(items));
        notifyItemRangeInserted(positionStart, items.length);
    }

    public void clear() {
        // The size is read before clearing, so the removal range matches the rows that were
        // dropped.
        int size = scheduledItemList.size();
        scheduledItemList.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        return scheduledItemList == null ? 0 : scheduledItemList.size();
    }

    public int getPosition() {
        return position;
    }

    public void insert(ScheduledItem object, int position) {
        // The position must be within 0..size; this parameter hides the field that holds the
        // tapped row.
        scheduledItemList.add(position, object);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        scheduledItemList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
