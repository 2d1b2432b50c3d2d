/*
 * Shows exchange rates for a list of ForeignExchange entries, one row per entry with its currency
 * code, icon, and formatted buy and sell values. All rows share the one base currency given at
 * construction. Tapping a row packs the base currency and that row's currency into a PageData and
 * passes it to the fragment's click listener.
 */
package com.obledor.android.ebankitdemo.adapters.exchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.exchange.ExchangeRatesFragment;
import com.obledor.android.ebankitdemo.Private.exchange.ForeignExchange;
import com.obledor.android.ebankitdemo.objects.PageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExchangeRatesAdapter extends RecyclerView.Adapter<ExchangeRatesAdapter.ViewHolder> {

    private final Context context;
    private final int layout;
    private final List<ForeignExchange> currencyList;
    /**
     * Same base currency for every row; it is copied into each click's data as BASE_CURRENCY.
     */
    private final String lastBaseCurrency;
    private final ExchangeRatesFragment.OnExchangeRateClickListener onExchangeRateClickListener;

    public ExchangeRatesAdapter(Context context, int layout, ArrayList<ForeignExchange> currencyList, String lastBaseCurrency, ExchangeRatesFragment.OnExchangeRateClickListener onExchangeRateClickListener) {
        this.context = context;
        this.layout = layout;
        this.currencyList = currencyList;
        this.lastBaseCurrency = lastBaseCurrency;
        this.onExchangeRateClickListener = onExchangeRateClickListener;
    }

    @Override
    public ExchangeRatesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ExchangeRatesAdapter.ViewHolder holder, int position) {

        ForeignExchange currency = currencyList.get(position);
        holder.countryAbbrevTv.setText(currency.getCurrency());
        holder.flagIv.setImageDrawable(currency.getIcon());
        // The numeric purchase and sell values are turned into strings first, since this
        // CurrencyUtils call formats from a string.
        holder.buyTv.setText(CurrencyUtils.formatCurrencyWithoutSymbol(String.valueOf(currency.getPurchase()), 4, true, true));
        holder.sellTv.setText(CurrencyUtils.formatCurrencyWithoutSymbol(String.valueOf(currency.getSell()), 4, true, true));
    }

    @Override
    public int getItemCount() {
        // Requires currencyList to be non-null, since its size is read directly.
        return currencyList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView countryAbbrevTv;

        ImageView flagIv;

        TextView buyTv;
        TextView sellTv;

        public ViewHolder(View itemView) {
            super(itemView);

            countryAbbrevTv = itemView.findViewById(R.id.countryAbbrevTv);
            flagIv = itemView.findViewById(R.id.flagIv);
            buyTv = itemView.findViewById(R.id.buyTv);
            sellTv = itemView.findViewById(R.id.sellTv);


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is NO_POSITION when the row has been removed or its position is
            // pending a layout update; indexing the list with it would fail, so the click is
            // dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            HashMap<String, Object> data = new HashMap<>();
            data.put("BASE_CURRENCY", lastBaseCurrency);
            data.put("QUOTATION_CURRENCY", currencyList.get(getAdapterPosition()).getCurrency());
            // Only the data map is filled; the four other PageData arguments are null. Example:
            // base "EUR" and row "USD" send {BASE_CURRENCY: "EUR", QUOTATION_CURRENCY: "USD"}.
            PageData pageData = new PageData(null, null, null, null, data);
            onExchangeRateClickListener.onClick(pageData);
        }
    }
}
