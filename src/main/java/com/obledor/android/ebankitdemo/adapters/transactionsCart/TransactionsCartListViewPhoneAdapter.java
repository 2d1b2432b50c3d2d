/*
 * Shows a swipeable, selectable list of cart transactions, followed by one footer row that holds
 * the execute-all and delete-all buttons. Each data row wraps a cart transaction with a selected
 * flag. Checking or unchecking its box reports the row position to TransactionsCartInterface
 * through selectionChanged and changes the row background. Tapping the row reports the position
 * through getTransactionPosition. The footer always sits at the position equal to the data list
 * size, so getItemCount, getItemViewType and the mutators all rely on data rows filling positions
 * 0..size-1. Each bind also hides the loading view of the root layout when that root is a
 * SuperRelativeLayout.
 */
package com.obledor.android.ebankitdemo.adapters.transactionsCart;

import inflater.LayoutInflaterHelper;

import android.content.Context;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.checkBox.EbkCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.TransactionsCartInterface;
import com.obledor.android.ebankitdemo.objects.TransactionCartSelectedItem;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;

import java.util.List;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

public class TransactionsCartListViewPhoneAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Data rows in order, shared with the caller by reference. The footer has no entry in this
     * list.
     */
    private List<TransactionCartSelectedItem> transactionCartSelectedItemList;
    // view type of the buttons bar shown after the last item
    private final static int FOOTER_VIEW = 1;
    /**
     * Holds the most recently created footer holder. It is set only in onCreateViewHolder.
     */
    private FooterViewHolder footerViewHolder;
    private TransactionsCartInterface transactionsCartInterface;
    private boolean hasItemsSelected = false;

    public TransactionsCartListViewPhoneAdapter(List<TransactionCartSelectedItem> transactionCartSelectedItemList, TransactionsCartInterface transactionsCartInterface) {
        this.transactionCartSelectedItemList = transactionCartSelectedItemList;
        this.transactionsCartInterface = transactionsCartInterface;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        EbkCheckBox operationCheckCb;

        ImageView operationThumbnailIv;

        TextView operationTypeTv;

        TextView operationCreatedDateTv;

        TextView operationAmountTv;

        View mainLayout;

        public ViewHolder(View v) {
            super(v);

            operationCheckCb = (EbkCheckBox) v.findViewById(R.id.operationCheckCb);
            operationThumbnailIv = (ImageView) v.findViewById(R.id.operationThumbnailIv);
            operationTypeTv = (TextView) v.findViewById(R.id.operationTypeTv);
            operationCreatedDateTv = (TextView) v.findViewById(R.id.operationDescriptionTv);
            operationAmountTv = (TextView) v.findViewById(R.id.operationAmountTv);
            mainLayout = v.findViewById(R.id.mainLayout);
            mainLayout.setOnClickListener(this::handleClick);
        }


        /**
         * Lets the shared listener classes reach this holder's private click handler.
         */
        public static void onViewClicked(ViewHolder holder, View view) {
            holder.handleClick(view);
        }

        private void handleClick(View v){
            // The position is read at click time. It can be NO_POSITION (-1) while a layout update
            // is pending; such a click is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            // Data positions run from 0 to size-1. The footer comes after them, so it never shifts
            // the position passed here.
            transactionsCartInterface.getTransactionPosition(getAdapterPosition());
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        EbkButton executeAllSelectedBtn;

        EbkButton deleteAllSelectedBtn;

        public FooterViewHolder(View v) {
            super(v);
            executeAllSelectedBtn = (EbkButton) v.findViewById(R.id.executeAllSelectedBtn);
            deleteAllSelectedBtn = (EbkButton) v.findViewById(R.id.deleteAllSelectedBtn);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer type gets the footer layout and is kept in footerViewHolder. Every other type
        // gets the item layout.
        if (viewType == FOOTER_VIEW) {
            View view = LayoutInflaterHelper.inflate(parent, R.layout.item_transactions_cart_footer, parent, false);
            footerViewHolder = new FooterViewHolder(view);
            return footerViewHolder;
        } else {
            View view = LayoutInflaterHelper.inflate(parent, R.layout.item_transactions_cart, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Context context = viewHolder.itemView.getContext();

        // The root view is checked on every bind. When it is a SuperRelativeLayout, its loading
        // view is hidden once rows start being shown.
        View activityRootView = viewHolder.itemView.getRootView();
        if(activityRootView instanceof SuperRelativeLayout){
            ((SuperRelativeLayout) activityRootView).hideLoadingView();
        }

        // Only data rows are filled in. The footer holder is shown as inflated.
        if (viewHolder instanceof ViewHolder) {

            ViewHolder listviewPhoneViewHolder = (ViewHolder) viewHolder;
            TransactionCartSelectedItem transactionCartSelectedItem = transactionCartSelectedItemList.get(position);

            // The listener is replaced on every bind, before setChecked below, so a recycled
            // holder does not keep acting for the item it showed earlier.
            listviewPhoneViewHolder.operationCheckCb.setOnCheckedChangeListener((compoundButton, b) -> {
                int currentPosition = listviewPhoneViewHolder.getAdapterPosition();
                // A row that is being removed has no position any more.
                if (currentPosition == RecyclerView.NO_POSITION)
                    return;
                if (b) {
                    // The position is read when the state changes, so it follows later inserts
                    // and removals.
                    transactionsCartInterface.selectionChanged(currentPosition, true);
                    listviewPhoneViewHolder.itemView.setBackgroundResource(R.color.selected_item_background);

                } else {
                    listviewPhoneViewHolder.itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_transactions_cart_item_selected));
                    transactionsCartInterface.selectionChanged(currentPosition, false);
                }
            });


            int drawable = FavouriteOperationsHelper.getOperationDefaultIconResId(null, transactionCartSelectedItem.getCartTransactionItem().getTransactionId(),false, false);
            listviewPhoneViewHolder.operationThumbnailIv.setImageResource(drawable);

            // Because the listener is already set, this call runs it whenever the recycled box's
            // state differs from the item's flag. The listener reports the flag back through
            // selectionChanged and sets the matching background. If the state is unchanged, the
            // listener does not run.
            listviewPhoneViewHolder.operationCheckCb.setChecked(transactionCartSelectedItem.isSelected());

            listviewPhoneViewHolder.operationTypeTv
                    .setText(FavouriteOperationsHelper.getTransactionIdTypeName(context, transactionCartSelectedItem.getCartTransactionItem().getTransactionId()));


            // A null or empty created value shows "-". Otherwise the line shows the label followed
            // by the converted display date.
            if (TextUtils.isEmpty(transactionCartSelectedItem.getCartTransactionItem().getCreated())) {
                listviewPhoneViewHolder.operationCreatedDateTv.setText("-");
            } else {
                listviewPhoneViewHolder.operationCreatedDateTv.setText(context.getString(R.string.transactions_cart_created_on) + " " + DateUtils.convertServerDateToDisplay(transactionCartSelectedItem.getCartTransactionItem().getCreated()));
            }

            // A null or zero value shows "-". signum() is 0 for any zero, so 0.00 also gives "-".
            if (transactionCartSelectedItem.getCartTransactionItem().getTransactionValue() == null || transactionCartSelectedItem.getCartTransactionItem().getTransactionValue().signum() == 0) {
                listviewPhoneViewHolder.operationAmountTv.setText("-");
            } else {
                String amountName = CurrencyUtils.formatCurrencyWithPattern(transactionCartSelectedItem.getCartTransactionItem().getTransactionCurrency(),
                        transactionCartSelectedItem.getCartTransactionItem().getTransactionValue().doubleValue());
                // The app's TextUtils is written out in full because android.text.TextUtils is
                // imported under the same simple name.
                listviewPhoneViewHolder.operationAmountTv.setText(com.obledor.android.ebankitdemo.utils.TextUtils.convertAmountInTwoSizesString(
                        amountName, transactionCartSelectedItem.getCartTransactionItem().getTransactionCurrency(),
                        MobileApplicationClass.getInstance().getTopActivity().getResources().getDimensionPixelSize(R.dimen.amount_text_size),
                        MobileApplicationClass.getInstance().getTopActivity().getResources().getDimensionPixelSize(R.dimen.amount_small_text_size)));
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so the footer's id is the data list size.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the footer. Otherwise one footer row is
        // added: an empty list gives 1 and three items give 4. Both remaining branches return size
        // + 1.
        if (transactionCartSelectedItemList == null)
            return 0;
        if (transactionCartSelectedItemList.size() == 0)
            return 1;
        else
            return transactionCartSelectedItemList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the row at index size. super returns 0 for every other row, which differs
        // from FOOTER_VIEW.
        if (position == transactionCartSelectedItemList.size())
            return FOOTER_VIEW;
        return super.getItemViewType(position);
    }

    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, whatever its position.
        return R.id.swipe;
    }


    /**
     * Inserting at size places the item just before the footer, which moves down by one position.
     */
    private void insert(TransactionCartSelectedItem item, int position) {
        transactionCartSelectedItemList.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        // Only data positions are valid here. The footer's index, size, is past the end of the
        // list.
        transactionCartSelectedItemList.remove(position);
        notifyItemRemoved(position);
    }

    public void add(TransactionCartSelectedItem mItem) {
        insert(mItem, transactionCartSelectedItemList.size());
    }

    public void addAll(List<TransactionCartSelectedItem> itemList) {
        // The old size is the footer's old position, and new rows are notified from there: 2 items
        // plus 3 notify positions 2, 3 and 4, and the footer moves from 2 to 5.
        int initialSize = transactionCartSelectedItemList.size();
        transactionCartSelectedItemList.addAll(initialSize, itemList);
        notifyItemRangeInserted(initialSize, itemList.size());
    }

    public void changeFooterViewAlpha(boolean hasItemsSelected) {
        this.hasItemsSelected = hasItemsSelected;
    }

    public void clear() {
        // The size is saved before clear(). Afterwards only the footer remains, at position 0, and
        // getItemCount returns 1.
        int size = transactionCartSelectedItemList.size();
        transactionCartSelectedItemList.clear();
        notifyItemRangeRemoved(0, size);
    }

}
