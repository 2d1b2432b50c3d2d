/*
 * Backs a currency picker list in which each CurrencyPickerAdapterItem becomes a row. The row
 * shows the item's code text, full name and a currency icon, plus a check mark shown only while
 * the item is checked. Selection state lives on the items themselves through isChecked. selectItem
 * and unSelectItem set it, and getSelectedItems reads it back in list order.
 */
package com.obledor.android.ebankitdemo.adapters.exchange;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.exchange.ExchangeRatesFragment;

import java.util.ArrayList;

import app.picker.BasePickerAdapter;

public class CurrencySelectionPickerAdapter extends BasePickerAdapter<CurrencyPickerAdapterItem> {

    private Activity activity;

    public CurrencySelectionPickerAdapter(Context context, ItemClickCallback<CurrencyPickerAdapterItem> currencyListAdapterItemClickCallback, Activity activity) {
        super(context, currencyListAdapterItemClickCallback);
        this.activity = activity;
    }

    /**
     * Cuts the text just before the character preceding the first "(", e.g. "EUR (Euro)" gives
     * "EUR"; text without "(" yields a negative end index and substring throws.
     */
    public static String formatDescriptionRemoveName(String description) {
        return description.substring(0, description.indexOf("(") - 1);
    }

    @Override
    public View createView(Context context, ViewGroup parent, int viewType) {
        // Uses the given context's inflater; inflating with attachToRoot false leaves attaching
        // the row to the list.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.list_item_exchange_currency, parent, false);
    }

    @Override
    public void bindView(CurrencyPickerAdapterItem item, BaseViewHolder holder) {
        if (item != null) {
            ImageView imageViewToDisplay = (ImageView) holder.getView(R.id.currencyListItemSelectIv);
            ImageView currencySelectIv = (ImageView) holder.getView(R.id.currencySelectIv);
            TextView textView = (TextView) holder.getView(R.id.currencySelectAbrvTv);
            TextView currencyNameExchangeTv = (TextView) holder.getView(R.id.currencyNameExchangeTv);

            textView.setText(item.description);
            currencyNameExchangeTv.setText(item.currencyNameDescription);

            // The icon is looked up from the description text through ExchangeRatesFragment, using
            // the stored activity.
            currencySelectIv.setImageDrawable(ExchangeRatesFragment.matchIconToCurrency(item.description, activity));

            // INVISIBLE rather than GONE keeps the check mark's space, so rows keep the same
            // layout whether checked or not.
            if (item.isChecked) {
                imageViewToDisplay.setVisibility(View.VISIBLE);
            } else {
                imageViewToDisplay.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public ArrayList<CurrencyPickerAdapterItem> getSelectedItems() {
        ArrayList<CurrencyPickerAdapterItem> selectedItems = new ArrayList<>();
        for (CurrencyPickerAdapterItem item : getList()) {
            if (item.isChecked) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    @Override
    public void selectItem(CurrencyPickerAdapterItem item) {
        item.isChecked = true;
    }

    @Override
    public void unSelectItem(CurrencyPickerAdapterItem item) {
        item.isChecked = false;
    }
}
