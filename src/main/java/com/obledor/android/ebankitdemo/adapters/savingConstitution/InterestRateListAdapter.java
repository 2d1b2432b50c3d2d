/*
 * Binds a list of saving interest rates to rows. Each row shows a day count, a minimum amount in
 * the given currency, and a rate with two decimals and a percent sign, with an image marking one
 * row as selected. The marked row starts at the index given to the constructor. A tap reports the
 * row's position to the listener, makes that row the marked one, and redraws every row. The "days"
 * and "above" labels come from the resources of the application's top activity.
 */
package com.obledor.android.ebankitdemo.adapters.savingConstitution;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.savingProducts.SavingInterestRate;
import com.obledor.android.core.utils.FormatterClass;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.interfaces.genericChooser.ListItemPositionInterface;

import java.util.ArrayList;

public class InterestRateListAdapter extends RecyclerView.Adapter<InterestRateListAdapter.ViewHolder> {
    private int layout;
    private ArrayList<SavingInterestRate> listSavingInterestRates;
    private ListItemPositionInterface listItemPositionInterface;
    private String currency;
    /**
     * Position of the row whose selection image is visible; a value that matches no row, such as
     * -1, leaves every row unmarked.
     */
    private int itemIndex;

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        SavingInterestRate transaction = listSavingInterestRates.get(position);

        // The day count, a space and the localized days label are joined, so 90 days gives "90 "
        // followed by that label.
        viewHolder.interestRatePeriodTv.setText(transaction.getNumberOfDaysAt().toString() + " " + MobileApplicationClass.getInstance().getTopActivity().getResources().getString(R.string.savingConstitution_days));
        viewHolder.interestRateAmountTv.setText(MobileApplicationClass.getInstance().getTopActivity().getResources().getString(R.string.savingConstitution_above) + " " + FormatterClass.formatNumberToDisplayXDecimals(transaction.getValueForm(), 2) + " " + currency);
        String rate = transaction.getInterestRate();
        viewHolder.interestRateRateTv.setText(FormatterClass.formatNumberToDisplayXDecimals(rate, 2) + "%");

        // Both branches set the visibility because holders are recycled; otherwise a reused row
        // could keep a stale marker. INVISIBLE keeps the image's space, so rows stay aligned.
        if (itemIndex == position) {
            viewHolder.selectedIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedIv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    public InterestRateListAdapter(int layout, ArrayList<SavingInterestRate> listSavingInterestRates, ListItemPositionInterface listItemPositionInterface, String currency, int itemIndex) {
        this.layout = layout;
        this.listSavingInterestRates = listSavingInterestRates;
        this.listItemPositionInterface = listItemPositionInterface;
        this.currency = currency;
        this.itemIndex = itemIndex;
    }

    public void clear() {
        // The size is read before clearing so the removal notice covers every former row; four
        // rows give notifyItemRangeRemoved(0, 4).
        int size = this.listSavingInterestRates.size();
        this.listSavingInterestRates.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        return listSavingInterestRates == null ? 0 : listSavingInterestRates.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView interestRatePeriodTv;
        TextView interestRateAmountTv;
        TextView interestRateRateTv;
        ImageView selectedIv;

        public ViewHolder(View view) {
            super(view);

            selectedIv = view.findViewById(R.id.interest_rate_selected);
            interestRatePeriodTv = view.findViewById(R.id.interest_rate_period);
            interestRateAmountTv = view.findViewById(R.id.interest_rate_amount);
            interestRateRateTv = view.findViewById(R.id.interest_rate_rate);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) during a pending layout update; that
            // value is then passed on and stored, and no row gets marked.
            listItemPositionInterface.onItemClicked(getAdapterPosition());
            itemIndex = getAdapterPosition();
            // A full refresh is needed because two rows change: the old marked row hides its image
            // and the new one shows it.
            notifyDataSetChanged();
        }
    }

    /**
     * The id is simply the current position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
