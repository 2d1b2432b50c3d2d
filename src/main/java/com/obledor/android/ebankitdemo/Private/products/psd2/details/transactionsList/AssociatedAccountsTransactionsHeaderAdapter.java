/*
 * Supplies the sticky date headers for the transactions list by reading the list passed in by
 * populateList and deriving, for each position, a header from that transaction's booking date.
 * Transactions booked on the same day produce the same day-month-year string, so they share a
 * header id and the sticky-headers library draws one header for each run of that day. The header
 * text is that same string in upper case, with the month name in the current locale.
 */
package com.obledor.android.ebankitdemo.Private.products.psd2.details.transactionsList;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import inflater.LayoutInflaterHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.openBanking.details.Transaction;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.ebankitdemo.R;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

public class AssociatedAccountsTransactionsHeaderAdapter implements StickyHeadersAdapter<AssociatedAccountsTransactionsHeaderAdapter.ViewHolder> {
    private List<Transaction> transactionsList;
    private Context context;

    public AssociatedAccountsTransactionsHeaderAdapter(List<Transaction> transactionsList) {
        this.transactionsList = transactionsList;
    }

    @Override
    public long getHeaderId(int position) {
        DateTime postedDate = new DateTime(transactionsList.get(position).getBookingDate());
        String dateString = postedDate.getChronology().dayOfMonth().getAsText(postedDate.getMillis()) + " " + postedDate.toString("MMMM", LocaleUtils.getCurrentLocale().getLocale()) + " " + postedDate.getYear();
        return dateString.hashCode();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflaterHelper.inflate(parent, R.layout.transactions_history_header, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        context = holder.itemView.getContext();
        DateTime postedDate = new DateTime(transactionsList.get(position).getBookingDate());
        String dateString = postedDate.getChronology().dayOfMonth().getAsText(postedDate.getMillis()) + " " + postedDate.toString("MMMM", LocaleUtils.getCurrentLocale().getLocale()) + " " + postedDate.getYear();
        holder.letter.setText(dateString.toUpperCase());
    }

    /**
     * Appends at the end of the list passed to the constructor, which is the fragment's list when
     * populateList creates this adapter.
     */
    public void addAll(Transaction[] items) {
        transactionsList.addAll(transactionsList.size(), Arrays.asList(items));
    }

    /**
     * Clears the list passed to the constructor, which also empties the fragment's list while the
     * field still points to the same object.
     */
    public void clear() {
        transactionsList.clear();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView letter;

        public ViewHolder(View itemView) {
            super(itemView);
            letter = itemView.findViewById(R.id.tab_letter);
        }
    }
}
