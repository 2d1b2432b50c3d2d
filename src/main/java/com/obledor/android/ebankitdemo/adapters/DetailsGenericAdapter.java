/*
 * Renders a mixed list of detail rows in a RecyclerView, picking the row layout from each item's
 * runtime class: String items become header rows, BalanceObject items become colored balance
 * lines, and ObjectDetailValue items become label/value pairs. getItemViewType classifies a
 * position, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * classifies the same position again and casts both holder and item to match. The list is kept by
 * reference, so changes the caller makes to it show only after the adapter is notified.
 */
package com.obledor.android.ebankitdemo.adapters;

import inflater.LayoutInflaterHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.objects.BalanceObject;
import com.obledor.android.ebankitdemo.objects.DetailValueTooltipObject;

import java.util.ArrayList;

public class DetailsGenericAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These type codes are returned by getItemViewType and switched on in both onCreateViewHolder
     * and onBindViewHolder, so all three places must use the same set.
     */
    private final static int TYPE_STRING = 0;
    private final static int TYPE_BALANCE = 1;
    private final static int TYPE_KEYVALUE = 2;

    private ArrayList<Object> items;
    private Context mContext;

    public DetailsGenericAdapter(Context context, ArrayList<Object> items) {
        this.items = items;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so it identifies the same content only while the list order
        // stays unchanged.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof String) {
            return TYPE_STRING;
        } else if (item instanceof BalanceObject) {
            return TYPE_BALANCE;
        } else if (item instanceof ObjectDetailValue) {
            return TYPE_KEYVALUE;
        }
        // An item of any other class gets -1, which matches no case in onCreateViewHolder or
        // onBindViewHolder.
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the item rather than read from the holder, so the casts
        // below hold only because onCreateViewHolder built this holder for the same type.
        int viewType = getItemViewType(position);
        Object item = items.get(position);

        switch (viewType) {
            case TYPE_STRING: {
                ViewHolderString stringView = (ViewHolderString) holder;
                String string = (String) item;
                stringView.titleTv.setText(string);
                break;
            }
            case TYPE_BALANCE: {
                ViewHolderBalance viewHolderBalance = (ViewHolderBalance) holder;
                BalanceObject balanceObject = (BalanceObject) item;

                // The starting color comes from the raw string: "-12.50" contains a minus sign and
                // turns red, while "12.50" gets the balance color. The branches below may override
                // it.
                if (!balanceObject.getValue().contains("-")){
                    viewHolderBalance.balanceTv.setTextColor(mContext.getResources().getColor(R.color.account_balance_color));
                }else{
                    viewHolderBalance.balanceTv.setTextColor(mContext.getResources().getColor(R.color.thermometer_red));
                }

                // Balance types 0, 1 and 3 share identical handling. Any exception while parsing
                // or formatting, such as a value of "n/a", shows "-" instead of an amount.
                switch (balanceObject.getBalanceObjectType()) {
                    case 0:
                    case 1:
                    case 3:
                        viewHolderBalance.typeTv.setText(balanceObject.getType());
                        try {
                            viewHolderBalance.balanceTv.setText(CurrencyUtils.formatCurrencyWithPattern(balanceObject.getCurrency(), Double.parseDouble(balanceObject.getValue())));
                        } catch (Exception ex) {
                            viewHolderBalance.balanceTv.setText("-");
                        }
                        break;
                    case 2:
                        viewHolderBalance.typeTv.setText(balanceObject.getType());
                        // Type 2 forces red whatever the sign, overriding the color chosen above.
                        viewHolderBalance.balanceTv.setTextColor(mContext.getResources().getColor(R.color.thermometer_red));
                        try {
                            viewHolderBalance.balanceTv.setText(CurrencyUtils.formatCurrencyWithPattern(balanceObject.getCurrency(), Double.parseDouble(balanceObject.getValue())));
                        } catch (Exception ex) {
                            viewHolderBalance.balanceTv.setText("-");
                        }
                        break;
                    // Type 4 sets the balance color after formatting succeeds, even for a negative
                    // value. A null or non-numeric value shows the raw string in the main color
                    // rather than "-". Other exceptions are not caught here.
                    case 4:
                        viewHolderBalance.typeTv.setText(balanceObject.getType());
                        try {
                            viewHolderBalance.balanceTv.setText(CurrencyUtils.formatCurrencyWithPattern(balanceObject.getCurrency(), Double.parseDouble(balanceObject.getValue())));
                            viewHolderBalance.balanceTv.setTextColor(mContext.getResources().getColor(R.color.account_balance_color));
                        } catch (NullPointerException | NumberFormatException ex) {
                            viewHolderBalance.balanceTv.setText(balanceObject.getValue());
                            viewHolderBalance.balanceTv.setTextColor(mContext.getResources().getColor(R.color.obledor_main_color));
                        }
                        break;
                    default:
                        // Unknown balance types show "-" in both fields and keep the color chosen
                        // by the sign check.
                        viewHolderBalance.typeTv.setText("-");
                        viewHolderBalance.balanceTv.setText("-");
                        break;
                }
                break;
            }
            case TYPE_KEYVALUE: {
                ViewHolderKeyValue viewHolderKeyValue = (ViewHolderKeyValue) holder;
                // Only ObjectDetailValue instances reach this case, so a DetailValueTooltipObject
                // here is also one. Both branches set the same label and value.
                if (item instanceof DetailValueTooltipObject) {
                    DetailValueTooltipObject detailValueTooltipObject = (DetailValueTooltipObject) item;
                    viewHolderKeyValue.labelTv.setText(detailValueTooltipObject.getText());
                    viewHolderKeyValue.valueTv.setText(detailValueTooltipObject.getValue());
                } else {
                    ObjectDetailValue detailObject = (ObjectDetailValue) item;
                    viewHolderKeyValue.labelTv.setText(detailObject.getText());
                    viewHolderKeyValue.valueTv.setText(detailObject.getValue());
                }
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Each view type inflates its own layout. Any other type returns null.
        switch (viewType) {
            case TYPE_STRING:
                v = LayoutInflaterHelper.inflate(parent, R.layout.header_card_details_view, parent, false);
                return new ViewHolderString(v);
            case TYPE_BALANCE:
                v = LayoutInflaterHelper.inflate(parent, R.layout.balance_details_view, parent, false);
                return new ViewHolderBalance(v);
            case TYPE_KEYVALUE:
                v = LayoutInflaterHelper.inflate(parent, R.layout.detail_value_view, parent, false);
                return new ViewHolderKeyValue(v);
        }
        return null;
    }

    /**
     * View Holders
     */

    public class ViewHolderString extends RecyclerView.ViewHolder {

        TextView titleTv;

        public ViewHolderString(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.card_details_title);
            // The header text view is hidden as soon as it is created, so the text bound to it is
            // not displayed unless something else makes it visible again.
            titleTv.setVisibility(View.GONE);
        }
    }

    public class ViewHolderBalance extends RecyclerView.ViewHolder {

        /**
         * These views are reused across binds, which is why every balance branch sets the text,
         * and why the default branch inherits whatever color the sign check set.
         */
        TextView typeTv, balanceTv;

        public ViewHolderBalance(View itemView) {
            super(itemView);
            typeTv = itemView.findViewById(R.id.account_detail_balance_type_tv);
            balanceTv = itemView.findViewById(R.id.account_detail_balance_tv);
        }
    }

    public class ViewHolderKeyValue extends RecyclerView.ViewHolder {

        TextView labelTv, valueTv;

        public ViewHolderKeyValue(View itemView) {
            super(itemView);

            labelTv = itemView.findViewById(R.id.detail_value_label_tv);
            valueTv = itemView.findViewById(R.id.detail_value_tv);
        }
    }
}
