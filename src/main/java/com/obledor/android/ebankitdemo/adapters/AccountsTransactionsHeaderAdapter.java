/*
 * Supplies sticky date headers for a RecyclerView of AccountTransaction rows. Each row's header id
 * is the hash of its day label, so consecutive rows on the same day share one header. The list is
 * held by reference, and addAll and clear edit it without sending any notification.
 */
package com.obledor.android.ebankitdemo.adapters;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import inflater.LayoutInflaterHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.ebankitdemo.R;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

public class AccountsTransactionsHeaderAdapter implements StickyHeadersAdapter<AccountsTransactionsHeaderAdapter.ViewHolder> {

    private List<AccountTransaction> transactionsList;
    /**
     * Stored by the constructor, but none of the methods shown here read it.
     */
    private Context context;

    public AccountsTransactionsHeaderAdapter(Context context, List<AccountTransaction> transactionsList) {
        this.context = context;
        this.transactionsList = transactionsList;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows on the same day produce the same label and therefore the same header id.
        return getHeaderText(position).hashCode();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflaterHelper.inflate(parent,R.layout.sticky_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The header text is shown in upper case.
        holder.letter.setText(getHeaderText(position).toUpperCase());
    }

    /**
     * Builds the day of month, the full month name in the app's current locale, and the year,
     * separated by spaces.
     */
    private String getHeaderText(int pos) {
        DateTime dateTime = new DateTime(transactionsList.get(pos).getDateTime());
        String day = dateTime.getChronology().dayOfMonth().getAsText(dateTime.getMillis());

        String month = dateTime.toString("MMMM", LocaleUtils.getCurrentLocale().getLocale());
        int year = dateTime.getYear();
        return day + " " + month + " " + year;
    }

    public void addAll(AccountTransaction[] objects) {
        int position = transactionsList.size();
        // Appends to the shared list; header ids for the new rows come from getHeaderText the next
        // time they are requested.
        transactionsList.addAll(position, Arrays.asList(objects));
    }

    public void clear() {
        // Empties the shared list, which also changes what any other holder of the same list sees.
        transactionsList.clear();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView letter;

        public ViewHolder(View itemView) {
            super(itemView);
            letter = itemView.findViewById(R.id.headerTitleTextView);
        }

    }
}
