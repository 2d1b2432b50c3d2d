/*
 * Supplies sticky date headers for a list of cart transactions. Positions whose created dates fall
 * on the same day get the same header id, so the sticky-headers library shows one header above
 * each run of same-day items. Each header shows the created-on label with that item's display
 * date. A position equal to the list size is treated as a trailing row: it gets header id 0 and a
 * hidden header. addAll and clear edit the list but send no notification themselves.
 */
package com.obledor.android.ebankitdemo.adapters.transactionsCart;

import strings.StringJoiner;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import inflater.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;

import java.util.List;

import org.joda.time.format.DateTimeFormatter;

public class TransactionsCartHeaderAdapter implements StickyHeadersAdapter <TransactionsCartHeaderAdapter.ViewHolder>{

    private List<CartTransactionItem> cartTransactionsList;

    public TransactionsCartHeaderAdapter(List<CartTransactionItem> cartTransactionsList) {
        this.cartTransactionsList = cartTransactionsList;
    }

    // items created on the same day share one header
    @Override
    public long getHeaderId(int position) {
        // The display date is printed as day-month-year, which drops the time of day. The string's
        // hashCode becomes the id, so items created on the same day give equal ids.
        DateTimeFormatter df = org.joda.time.format.DateTimeFormat.forPattern("dd-MM-yyyy");

        // The position just past the last item gets a fixed id of 0.
        if(position == cartTransactionsList.size())
            return 0L;

        else
            return df.print(DateUtils.convertServerDateToDisplayDate(cartTransactionsList.get(position).getCreated())).hashCode();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflaterHelper.inflate(parent, R.layout.item_transactions_header, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int position) {
        // The header for that trailing position is hidden.
        if(position == cartTransactionsList.size()){
            viewholder.itemView.setVisibility(View.GONE);
        } else{
            String dateShow = null;

            // If the date cannot be converted, dateShow stays null and the text view keeps
            // whatever text it had.
            if(DateUtils.convertServerDateToDisplay(cartTransactionsList.get(position).getCreated()) != null) {
                dateShow = StringJoiner.join(MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.transactions_cart_created_on),
                        " ", DateUtils.convertServerDateToDisplay(cartTransactionsList.get(position).getCreated()));
            }

            if(dateShow != null)
                viewholder.transactionsDateTv.setText(dateShow);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView transactionsDateTv;

        public ViewHolder(View itemView) {
            super(itemView);
            transactionsDateTv = (TextView) itemView.findViewById(R.id.transactionsDateTv);
        }
    }

    public void addAll(List<CartTransactionItem> items) {
        // A null list makes addAll do nothing. clear() makes no such check.
        if(cartTransactionsList != null)
        {
            int initialSize = cartTransactionsList.size();
            cartTransactionsList.addAll(initialSize, items);
        }
    }

    public void clear() {
        cartTransactionsList.clear();
    }
}
