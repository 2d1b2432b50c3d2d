/*
 * Shows each cart transaction in a RecyclerView row after the cart has been processed: an icon and
 * a type name taken from the transaction id, the status text of the matching process item, and the
 * amount. Rows come from cartTransactionsList. cartProcessItemList is only searched, to find each
 * row's status by cart item id. The list mutators change the row list and then send the matching
 * RecyclerView notification, so rows stay in step only when items are changed through them. A tap
 * on a row hands its adapter position to the ItemClickListener given to the constructor.
 */
package com.obledor.android.ebankitdemo.adapters.transactionsCart;

import inflater.LayoutInflaterHelper;

import android.content.Context;
import android.view.View;

import com.obledor.android.ebankitdemo.Public.SwitchClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.cart.CartProcessItem;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;
import com.obledor.android.ebankitdemo.utils.TextUtils;

import java.util.List;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;

public class TransactionsCartConclusionAdapter extends RecyclerView.Adapter<TransactionsCartConclusionAdapter.ViewHolder> {

    /**
     * Rows in display order. The reference is stored as given, so this adapter's mutators change
     * the caller's list object.
     */
    private List<CartTransactionItem> cartTransactionsList;
    /**
     * Status entries looked up for each row by cart item id. None of the mutators change this
     * list.
     */
    private List<CartProcessItem> cartProcessItemList;

    private ItemClickListener clickInterface;

    public TransactionsCartConclusionAdapter(List<CartTransactionItem> cartTransactionsList, List<CartProcessItem> cartProcessItemList, ItemClickListener clickInterface) {
        this.cartTransactionsList = cartTransactionsList;
        this.cartProcessItemList = cartProcessItemList;
        this.clickInterface = clickInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.item_transactions_cart_conclusion, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();

        CartTransactionItem convertedResult;

        convertedResult = cartTransactionsList.get(position);

        int drawable = FavouriteOperationsHelper.getOperationDefaultIconResId(null, convertedResult.getTransactionId(),false, false);
        holder.operationThumbnailIv.setImageResource(drawable);

        holder.operationTypeTv.setText(FavouriteOperationsHelper
                .getTransactionIdTypeName(MobileApplicationClass.getInstance().getContext(),convertedResult.getTransactionId()));

        // show the processing status reported for this cart item
        holder.operationDescriptionTv.setText("");
        // The text is cleared first so a recycled row never shows another item's status. Every
        // process item is checked and each match overwrites the text, so with duplicate ids the
        // last match in the list wins. With no match the text stays empty.
        for (CartProcessItem cartProcessItem: cartProcessItemList) {
            if(cartProcessItem.getCartItemId().equals(convertedResult.getCartTransactionItemId())){
                holder.operationDescriptionTv.setText(cartProcessItem.getOperationStatusDescription());
            }
        }

        // A null or zero value shows "-". signum() is 0 for any zero value, so a value of 0.00
        // also shows "-".
        if (convertedResult.getTransactionValue() == null || convertedResult.getTransactionValue().signum() == 0) {
            holder.operationAmountTv.setText("-");
        } else {
            // Otherwise the value is formatted as a double with the currency's pattern. The result
            // is then passed, with the currency and the normal and small amount text sizes in
            // pixels, to convertAmountInTwoSizesString.
            String amountName = CurrencyUtils.formatCurrencyWithPattern(convertedResult.getTransactionCurrency(), convertedResult.getTransactionValue().doubleValue());
            holder.operationAmountTv.setText(TextUtils.convertAmountInTwoSizesString(
                        amountName, convertedResult.getTransactionCurrency(),
                        MobileApplicationClass.getInstance().getTopActivity().getResources().getDimensionPixelSize(R.dimen.amount_text_size),
                        MobileApplicationClass.getInstance().getTopActivity().getResources().getDimensionPixelSize(R.dimen.amount_small_text_size)));
        }
        
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows before it are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return cartTransactionsList == null ? 0 : cartTransactionsList.size();
    }

    /**
     * Only the new position is notified, so only that row animates in. The position must lie in
     * 0..size, or List.add throws.
     */
    private void insert(CartTransactionItem item, int position) {
        cartTransactionsList.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        // The same index is used for the removal and the notification. If they differed, the shown
        // rows would drift from the data.
        cartTransactionsList.remove(position);
        notifyItemRemoved(position);
    }

    public void add(CartTransactionItem mItem) {
        // Appends, because the current size is the index just past the last row.
        insert(mItem, cartTransactionsList.size());
    }


    public void addAll(List<CartTransactionItem> mItems) {
        // The size is read before adding so the notification starts at the first new row: 3
        // existing items plus 2 new ones notify positions 3 and 4.
        int initialSize = cartTransactionsList.size();
        cartTransactionsList.addAll(initialSize, mItems);
        notifyItemRangeInserted(initialSize, mItems.size());
    }

    public void clear() {
        // The size is saved before clear(). Read afterwards, it would make the removed range zero
        // long.
        int size = cartTransactionsList.size();
        cartTransactionsList.clear();
        notifyItemRangeRemoved(0, size);
    }


    /**
     * Finds the row's four views once and sends taps on the row back to the adapter's listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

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

            v.setOnClickListener(new SwitchClickListener(2, this));
        }


        /** Accessor the click listener calls. */
        public static void onViewClicked(ViewHolder holder, View v) {
            holder.handleClick(v);
        }

        private void handleClick(View v){
            // getAdapterPosition() returns NO_POSITION (-1) if the row is clicked while a layout
            // update is pending. Such a click is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            // The position is read at click time, so it reflects any moves since the row was
            // bound.
            clickInterface.onItemClicked(getAdapterPosition());
        }
    }
}
