/*
 * Lists cart transactions awaiting confirmation in a RecyclerView. Each row shows an icon and a
 * type name derived from the transaction id, a created-on line and the amount. All rows come from
 * one list, which the mutators edit in place while sending the matching RecyclerView notification.
 * Row taps are forwarded with the row's adapter position to the ItemClickListener supplied at
 * construction.
 */
package com.obledor.android.ebankitdemo.adapters.transactionsCart;

import inflater.LayoutInflaterHelper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.DateDisplayType;
import com.obledor.android.core.utils.DateType;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;

import java.util.List;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;

public class TransactionsCartConfirmationAdapter extends RecyclerView.Adapter<TransactionsCartConfirmationAdapter.ViewHolder> {

    /**
     * Row order follows this list. The caller's reference is kept, so both see the same changes.
     */
    private List<CartTransactionItem> cartTransactionsList;

    private ItemClickListener clickInterface;

    public TransactionsCartConfirmationAdapter(List<CartTransactionItem> cartTransactionsList, ItemClickListener clickInterface) {
        this.cartTransactionsList = cartTransactionsList;
        this.clickInterface = clickInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.item_transactions_cart_confirmation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        CartTransactionItem convertedResult;

        // The item for this position. Every field below is read from it.
        convertedResult = cartTransactionsList.get(position);

        int drawable = FavouriteOperationsHelper.getOperationDefaultIconResId(null, convertedResult.getTransactionId(),false, false);
        holder.operationThumbnailIv.setImageResource(drawable);

        holder.operationTypeTv.setText(FavouriteOperationsHelper
                .getTransactionIdTypeName(MobileApplicationClass.getInstance().getContext(),convertedResult.getTransactionId()));


        // A null or empty transaction description shows "-". Otherwise the line shows the
        // created-on label with the created date in short date form, so the description text
        // itself is never displayed.
        if(TextUtils.isEmpty(convertedResult.getTransactionDescription())){
            holder.operationDescriptionTv.setText("-");
        } else{
            // The item is read from the list again at the same position, which gives the same
            // object as convertedResult.
            String date = GlobalizationDateUtils.getStringFromDateWithCustomFormat(cartTransactionsList.get(position).getCreated(), DateType.Short, DateDisplayType.Date);
            String description = MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.transactions_cart_created_on) + " " + date;
            if(!description.equals(""))
                holder.operationDescriptionTv.setText(description);
        }

        // A null or zero value shows "-". signum() is 0 for any zero, so 0.00 also gives "-".
        if (convertedResult.getTransactionValue() == null || convertedResult.getTransactionValue().signum() == 0) {
            holder.operationAmountTv.setText("-");
        } else {
            String amountName = CurrencyUtils.formatCurrencyWithPattern(convertedResult.getTransactionCurrency(), convertedResult.getTransactionValue().doubleValue());
            // The app's TextUtils is written out in full because android.text.TextUtils is
            // imported under the same simple name.
            holder.operationAmountTv.setText(com.obledor.android.ebankitdemo.utils.TextUtils.convertAmountInTwoSizesString(
                        amountName, convertedResult.getTransactionCurrency(),
                        MobileApplicationClass.getInstance().getTopActivity().getResources().getDimensionPixelSize(R.dimen.amount_text_size),
                        MobileApplicationClass.getInstance().getTopActivity().getResources().getDimensionPixelSize(R.dimen.amount_small_text_size)));
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they move when rows are inserted or removed before them.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return cartTransactionsList == null ? 0 : cartTransactionsList.size();
    }

    private void insert(CartTransactionItem item, int position) {
        // The index must lie in 0..size, or List.add throws before any notification.
        cartTransactionsList.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        // The list removal comes first, so the adapter's count is already smaller when
        // RecyclerView handles the notification.
        cartTransactionsList.remove(position);
        notifyItemRemoved(position);
    }

    public void add(CartTransactionItem mItem) {
        // Inserting at the current size appends the item as the last row.
        insert(mItem, cartTransactionsList.size());
    }


    public void addAll(List<CartTransactionItem> mItems) {
        // The old size marks the first new row: 4 items plus 3 notify positions 4, 5 and 6.
        int initialSize = cartTransactionsList.size();
        cartTransactionsList.addAll(initialSize, mItems);
        notifyItemRangeInserted(initialSize, mItems.size());
    }

    public void clear() {
        // The size is saved before clear(), or the removed range would be counted as zero.
        int size = cartTransactionsList.size();
        cartTransactionsList.clear();
        notifyItemRangeRemoved(0, size);
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView operationThumbnailIv;

        TextView operationTypeTv;

        TextView operationDescriptionTv;

        TextView operationAmountTv;

        public ViewHolder(View v) {
            super(v);

            operationThumbnailIv = (ImageView) v.findViewById(R.id.operationThumbnailIv);
            operationTypeTv = (TextView) v.findViewById(R.id.operationTypeTv);
            operationDescriptionTv = (TextView) v.findViewById(R.id.operationDescriptionTv);
            operationAmountTv = (TextView) v.findViewById(R.id.operationAmountTv);

            // The whole row is the tap target, and the method reference sends taps straight to
            // handleClick.
            v.setOnClickListener(this::handleClick);
        }


        /**
         * Lets the shared listener classes reach this holder's private click handler.
         */
        public static void onViewClicked(ViewHolder holder, View view) {
            holder.handleClick(view);
        }

        private void handleClick(View v){
            // getAdapterPosition() is read at click time and passed on as it is.
            clickInterface.onItemClicked(getAdapterPosition());
        }
    }
}
