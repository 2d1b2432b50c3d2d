/*
 * Builds the sticky headers for the transactions list, one per calendar month of the operations'
 * creation dates. getHeaderId decides which positions share a header. onBindViewHolder writes the
 * upper-cased full month name and year of the operation at that position. The list passed to the
 * constructor is kept by reference and changed in place by addAll and clear.
 */
package com.obledor.android.ebankitdemo.adapters.transactionsHistory;

import strings.StringJoiner;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import inflater.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.ebankitdemo.R;

import org.joda.time.base.AbstractDateTime;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class TransactionsHeaderAdapter implements StickyHeadersAdapter<TransactionsHeaderAdapter.ViewHolder> {

    private List<Operation> latestTransactionsList;

    @Override
    public TransactionsHeaderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.item_transactions_header, parent, false);
        return new TransactionsHeaderAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String dateDescription;
        // The converted display string serves only as a null check. When the server date can't be
        // converted, the header text is left as it was.
        String dateStr = DateUtils.convertServerDateToDisplay(latestTransactionsList.get(position).getCreationDate());
        if (dateStr != null) {
            AbstractDateTime initialDate = new DateTime(latestTransactionsList.get(position).getCreationDate());
            // The full month name and the year, in the current locale, joined by a single space.
            dateDescription = StringJoiner.join(initialDate.toString("MMMM", LocaleUtils.getCurrentLocale().getLocale()), " ", initialDate.toString("yyyy", LocaleUtils.getCurrentLocale().getLocale()));
        } else {
            dateDescription = null;
        }

        if (dateDescription != null) {
            holder.letter.setText(dateDescription.toUpperCase());
        }
    }

    public TransactionsHeaderAdapter(List<Operation> latestTransactionsList) {
        this.latestTransactionsList = latestTransactionsList;
    }

    public void addAll(List<Operation> latestTransactionsList) {
        // With no list, addAll does nothing. Otherwise the operations are appended at the end
        // without a change notification.
        if(this.latestTransactionsList != null) {
            int lastPosition = this.latestTransactionsList.size();
            this.latestTransactionsList.addAll(lastPosition, latestTransactionsList);
        }
    }

    public void clear() {
        latestTransactionsList.clear();
    }

    // Operations of the same month share one header
    @Override
    public long getHeaderId(int position) {
        // Two operations share a header when their converted dates print the same month number and
        // year, because the id is the hash of that text.
        return DateTimeFormat.forPattern("MM-yyyy").print(DateUtils.convertServerDateToDisplayDate(latestTransactionsList.get(position).getCreationDate())).hashCode();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shows the header's month-and-year label.
         */
        TextView letter;

        public ViewHolder(View view) {
            super(view);
            letter = (TextView) view.findViewById(R.id.letter);
        }
    }
}
