/*
 * Binds a list of Transaction objects to RecyclerView rows, each row showing an icon, a
 * counterparty name and a formatted amount. The adapter keeps the list it was given and reads from
 * it on every bind, so clear() empties that same list and then tells the RecyclerView which range
 * was removed. Row views are inflated in onCreateViewHolder and looked up once in the ViewHolder
 * constructor. A tap on a row reports its adapter position to the optional listener.
 */
package com.obledor.android.ebankitdemo.Private.products.psd2.details.transactionsList;

import inflater.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.openBanking.details.Transaction;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.interfaces.genericChooser.ListItemPositionInterface;
import com.obledor.android.ebankitdemo.utils.TextUtils;

import java.util.List;

public class AssociatedAccountsTransactionsListViewAdapter extends RecyclerView.Adapter<AssociatedAccountsTransactionsListViewAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so clear() also empties the caller's list and any outside
     * change to it must be followed by a notify call.
     */
    private List<Transaction> associatedAccountTransactionsList;

    /**
     * Handed to every ViewHolder; it may be null, since the ViewHolder checks it before each call.
     */
    private ListItemPositionInterface listItemPositionInterface;

    /**
     * Instantiates a new associated accounts transactions list adapter.
     *
     * @param associatedAccountTransactionsList the associated account transactions list
     * @param listItemPositionInterface         the interface to get the item positions
     */
    public AssociatedAccountsTransactionsListViewAdapter(List<Transaction> associatedAccountTransactionsList, ListItemPositionInterface listItemPositionInterface) {
        this.associatedAccountTransactionsList = associatedAccountTransactionsList;
        this.listItemPositionInterface = listItemPositionInterface;
    }

    @NonNull
    @Override
    public AssociatedAccountsTransactionsListViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new AssociatedAccountsTransactionsListViewAdapter.ViewHolder(LayoutInflaterHelper.inflate(viewGroup, R.layout.item_list_bank_account_details, viewGroup, false), listItemPositionInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {

        final Transaction transaction = associatedAccountTransactionsList.get(position);

        String balanceString;
        String accountName;

        // A row is only filled in when the transaction has an amount. Otherwise the icon, name
        // and amount are cleared.
        if (transaction.getTransactionAmount() != null) {
            // The sign is read from the text of the amount: an amount of -12.50 gives "-12.50",
            // which contains "-", so the row is shown as sent money with the debtor name; 12.50
            // has no "-" and is shown as received money with the creditor name.
            balanceString = String.valueOf(transaction.getTransactionAmount().getAmount());
            if (balanceString.contains("-")) {
                viewHolder.transactionThumbnailIv.setImageResource(R.drawable.send_money_thumbnail);

                //Debtor name not found
                if (transaction.getDebtorName() == null || transaction.getDebtorName().isEmpty()) {
                    // A null or empty name is shown as "-" so the row never has an empty name.
                    accountName = "-";
                } else {
                    accountName = transaction.getDebtorName();
                }
                viewHolder.transactionNameTv.setText(accountName);
            } else {
                viewHolder.transactionThumbnailIv.setImageResource(R.drawable.received_money_thumbnail);

                //Creditor name not found

                if (transaction.getCreditorName() == null || transaction.getCreditorName().isEmpty()) {
                    accountName = "-";
                } else {
                    accountName = transaction.getCreditorName();
                }
                viewHolder.transactionNameTv.setText(accountName);
            }

            // balanceString still holds the raw amount text from above, so if formatting throws,
            // the catch shows that unformatted text instead.
            try {
                balanceString = CurrencyUtils.formatCurrencyWithPattern(transaction.getTransactionAmount().getCurrency(), transaction.getTransactionAmount().getAmount().doubleValue());
                // The currency text is drawn in two sizes using dimensions from the current top
                // activity; if that activity is null, the NullPointerException is caught below.
                viewHolder.transactionBalanceTv.setText(TextUtils.convertAmountInTwoSizesString(balanceString, transaction.getTransactionAmount().getCurrency(), MobileApplicationClass.getInstance().getTopActivity().getResources().getDimensionPixelSize(R.dimen.operation_balance_value), MobileApplicationClass.getInstance().getTopActivity().getResources().getDimensionPixelSize(R.dimen.operation_balance_cents)));
            } catch (NullPointerException | NumberFormatException e) {
                viewHolder.transactionBalanceTv.setText(balanceString);
            }
        } else {
            // Rows are recycled, so without this reset a row with no amount would keep the icon
            // and text of the transaction bound to it before.
            viewHolder.transactionThumbnailIv.setImageDrawable(null);
            viewHolder.transactionNameTv.setText("");
            viewHolder.transactionBalanceTv.setText("");
        }
    }

    /**
     * Method used to clear the list
     */
    public void clear() {
        // The size is read before clearing, so the removed range covers every former row; after
        // clear() it would be 0.
        int size = associatedAccountTransactionsList.size();
        associatedAccountTransactionsList.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        return associatedAccountTransactionsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These are package-private so onBindViewHolder can set them directly.
         */
        ImageView transactionThumbnailIv;
        TextView transactionNameTv;
        TextView transactionBalanceTv;

        /**
         * Instantiates a new view holder.
         *
         * @param itemView                  the item view
         * @param listItemPositionInterface the interface to get the item position
         */
        public ViewHolder(View itemView, @Nullable ListItemPositionInterface listItemPositionInterface) {
            super(itemView);

            transactionThumbnailIv = itemView.findViewById(R.id.imageTransactionList);
            transactionNameTv = itemView.findViewById(R.id.txtTransactionName);
            transactionBalanceTv = itemView.findViewById(R.id.txtBalanceTransaction);

            itemView.setOnClickListener(v -> {
                if (listItemPositionInterface != null) {
                    // The position is read at click time, so it matches the row's current place in
                    // the list and can be RecyclerView.NO_POSITION while the item is being
                    // removed.
                    listItemPositionInterface.onItemClicked(getAdapterPosition());
                }
            });
        }
    }

}
