/*
 * Supplies sticky date headers for CardTransaction rows, grouping rows by the display form of
 * their server date and labelling today's group with the localised "today" string. Both the header
 * id and the header text come from DateUtils.convertServerDateToDisplay. Rows whose date cannot be
 * converted get id 0 and no header text. The list is shared by reference, and addAll and clear
 * edit it without notifications.
 */
package com.obledor.android.ebankitdemo.adapters;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import inflater.LayoutInflaterHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.cards.CardTransaction;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.ebankitdemo.R;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class CardTransactionsHeaderAdapter implements StickyHeadersAdapter<CardTransactionsHeaderAdapter.ViewHolder> {

    /**
     * The same list object the caller passed in, so edits made here or elsewhere are visible to
     * both.
     */
    private List<CardTransaction> transactionsList;
    private Context context;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.sticky_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Stays null when the date cannot be converted, and in that case the holder's text is not
        // set at all.
        String text = null;
        String date = DateUtils.convertServerDateToDisplay(transactionsList.get(position).getDate());
        // Today's date is printed with this pattern and compared with the converted date, ignoring
        // case, so this branch matches only when the converted date has that same shape.
        org.joda.time.format.DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy");
        DateTime datetime = new DateTime();

        if (date != null) {
            if (date.equalsIgnoreCase(formatter.print(datetime))) {
                //it's today
                text = context.getString(R.string.today);
            } else {
                // Other days re-read the raw server date and format day, full month name and year
                // in the current locale.
                datetime = new DateTime(transactionsList.get(position).getDate());
                String day = datetime.toString("dd", LocaleUtils.getCurrentLocale().getLocale());
                String month = datetime.toString("MMMM", LocaleUtils.getCurrentLocale().getLocale());
                String year = datetime.toString("yyyy", LocaleUtils.getCurrentLocale().getLocale());
                text = day + " " + month + " " + year;
            }
        }
        // Only a non-null label is shown, in upper case.
        if (text != null)
            holder.letter.setText(text.toUpperCase());
    }

    public CardTransactionsHeaderAdapter(Context context, List<CardTransaction> transactionsList) {
        this.context = context;
        this.transactionsList = transactionsList;
    }

    public void addAll(CardTransaction[] objects) {
        // New items go after the existing ones, starting at the current size.
        int position = transactionsList.size();
        transactionsList.addAll(position, Arrays.asList(objects));
    }

    public void clear() {
        transactionsList.clear();
    }

    @Override
    public long getHeaderId(int position) {
        String date = DateUtils.convertServerDateToDisplay(transactionsList.get(position).getDate());
        // Rows whose date cannot be converted all share header id 0, so they group under one
        // header.
        return date != null ? date.hashCode() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView letter;

        public ViewHolder(View itemView) {
            super(itemView);
            letter = itemView.findViewById(R.id.headerTitleTextView);
        }

    }
}
