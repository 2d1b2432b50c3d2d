/*
 * Builds the outer list of the financial overview, with one header row per product group. Each
 * header shows a title and subtitle chosen by product type, the group's total balance and
 * currency, and a colour swatch. Each header also hosts a nested SuperRecyclerView whose
 * FinancialOverviewListViewAdapter shows the group's individual items. The outer AdapterObject
 * supplies header colours by row position, while the inner AdapterObject is passed through to
 * colour the nested rows.
 */
package com.obledor.android.ebankitdemo.adapters.financialOverview;

import inflater.LayoutInflaterHelper;
import decoration.ContactItemDecoration;

import android.app.Activity;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.presenters.integratedPosition.objects.IntegratedPositionProductObject;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.financialOverview.FinancialOverviewChartFragment;

import java.util.ArrayList;

public class FinancialOverviewHeaderListViewAdapter extends RecyclerView.Adapter<FinancialOverviewHeaderListViewAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Its chosen colours are indexed by header position, so that list needs at least one entry per
     * product.
     */
    private FinancialOverviewChartFragment.AdapterObject outer;
    private FinancialOverviewChartFragment.AdapterObject inner;
    private ArrayList<IntegratedPositionProductObject> products;
    /**
     * One currency code used for every header and passed to every nested list.
     */
    private String currency;

    public FinancialOverviewHeaderListViewAdapter(Activity activity, ArrayList<IntegratedPositionProductObject> products, FinancialOverviewChartFragment.AdapterObject outer, FinancialOverviewChartFragment.AdapterObject inner, String currency) {
        this.activity = activity;
        this.outer = outer;
        this.inner = inner;
        this.products = products;
        this.currency = currency;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflaterHelper.inflate(viewGroup, R.layout.list_item_financial_overview_header, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int type = products.get(position).getProductType();
        String totalValue = products.get(position).getTotalValue().toString();
        // Formats the group total into headerBalanceTV from its string form, with the third
        // argument left null.
        CurrencyUtils.formatBalanceTextColor(holder.headerBalanceTV, totalValue, null, currency);
        // Only types 1, 3 and 6 have titles; any other type sets neither text view, so a recycled
        // holder keeps the titles of the row it showed before.
        switch (type) {
            case 1:
                holder.headerTitleTv.setText(activity.getString(R.string.integrated_position_current_header_title));
                holder.headerAccountTypeTv.setText(activity.getString(R.string.integrated_position_current_header_subtitle));
                break;
            case 3:
                holder.headerTitleTv.setText(activity.getString(R.string.integrated_position_deposit_header_title));
                holder.headerAccountTypeTv.setText(activity.getString(R.string.integrated_position_deposit_header_subtitle));
                break;
            case 6:
                holder.headerTitleTv.setText(activity.getString(R.string.integrated_position_credit_header_title));
                holder.headerAccountTypeTv.setText(activity.getString(R.string.integrated_position_credit_header_subtitle));
                break;
        }
        holder.headerCurrencyTV.setText(currency);

        holder.headerView.setBackgroundColor(outer.getChosenColors().get(position));

        // A new layout manager and nested adapter are created on every bind, so the nested list
        // reflects this row's type even when the holder is recycled from another group.
        holder.innerDataSuperRecyclerView.setLayoutManager(
                new LinearLayoutManager(activity));

        // The nested adapter receives the whole product list plus this row's type and picks out
        // the matching group itself.
        FinancialOverviewListViewAdapter adapter = new FinancialOverviewListViewAdapter(products, inner, type, currency);
        holder.innerDataSuperRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView headerAccountTypeTv;
        TextView headerTitleTv;
        TextView headerBalanceTV;
        TextView headerCurrencyTV;
        View headerView;
        SuperRecyclerView innerDataSuperRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            headerAccountTypeTv = itemView.findViewById(R.id.financial_overview_header_account_type_tv);
            headerTitleTv = itemView.findViewById(R.id.financial_overview_header_title_tv);
            headerBalanceTV = itemView.findViewById(R.id.financial_overview_header_balance_tv);
            headerCurrencyTV = itemView.findViewById(R.id.financial_overview_header_currency_tv);
            headerView = itemView.findViewById(R.id.financial_overview_header_view);
            innerDataSuperRecyclerView = itemView.findViewById(R.id.financial_overview_inner_data_super_recyclerview);
            // The item decoration is added once per holder here rather than in onBindViewHolder,
            // where each rebind would stack another decoration on the same list.
            innerDataSuperRecyclerView.addItemDecoration(new ContactItemDecoration(activity));
        }
    }
}
