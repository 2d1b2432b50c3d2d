/*
 * Lists the individual items of one product group inside a financial overview header. The full
 * product list is scanned for the first product whose type equals the given type. Both the item
 * count and each bound row read that product's items by position. Each row shows the item's
 * account number and balance, and its swatch takes the inner AdapterObject colour whose label
 * equals the item's description.
 */
package com.obledor.android.ebankitdemo.adapters.financialOverview;

import inflater.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.presenters.integratedPosition.objects.IntegratedPositionProductObject;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.financialOverview.FinancialOverviewChartFragment;

import java.util.ArrayList;

public class FinancialOverviewListViewAdapter extends RecyclerView.Adapter<FinancialOverviewListViewAdapter.ViewHolder> {

    private FinancialOverviewChartFragment.AdapterObject inner;
    /**
     * Selects the product group; compared by intValue against each product's type.
     */
    private int type;
    private ArrayList<IntegratedPositionProductObject> products;
    private String currency;

    public FinancialOverviewListViewAdapter(ArrayList<IntegratedPositionProductObject> products, FinancialOverviewChartFragment.AdapterObject inner, int type, String currency) {
        this.inner = inner;
        this.type = type;
        this.products = products;
        this.currency = currency;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflaterHelper.inflate(viewGroup, R.layout.list_item_financial_overview, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // These empty defaults stay in place when no product matches the type, though getItemCount
        // then reports zero rows, so binding does not normally run.
        String balance = "";
        String accountNumber = "";
        String description = "";
        for (IntegratedPositionProductObject productObj : products) {
            if (productObj.getProductType().intValue() == type) {
                // position indexes this product's items, matching the count getItemCount returns
                // for the same product.
                balance = productObj.getItems().get(position).getValue().toString();
                accountNumber = productObj.getItems().get(position).getAccountNumber();
                description = productObj.getItems().get(position).getDescription();
                break;
            } else {
                productObj.getItems().size();
            }
        }
        CurrencyUtils.formatBalanceTextColor(holder.balanceTV, balance, null, currency);
        holder.currencyTV.setText(currency);
        holder.titleTv.setText(accountNumber);

        // Every matching label is applied in turn, so with duplicate labels the last one's colour
        // wins; with no match the swatch keeps its previous colour.
        for (int y = 0; y < inner.getxVals().size(); y++) {
            if (inner.getxVals().get(y).equals(description)) {
                holder.view.setBackgroundColor(inner.getChosenColors().get(y));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns the item count of the first product with the matching type, or 0 if none
        // matches. Example: products of types 1 and 3 with type 3 give the second product's items
        // size.
        int size = 0;
        for (IntegratedPositionProductObject productObj : products) {
            if (productObj.getProductType().intValue() == type) {
                size = productObj.getItems().size();
                break;
            }
        }
        return size;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleTv;
        TextView balanceTV;
        TextView currencyTV;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.financial_overview_title_tv);
            balanceTV = itemView.findViewById(R.id.financial_overview_balance_tv);
            currencyTV = itemView.findViewById(R.id.financial_overview_currency_tv);
            view = itemView.findViewById(R.id.financial_overview_view);
        }
    }
}
