/*
 * Binds a list of AccountTransaction objects into RecyclerView rows that show an income or expense
 * icon, a formatted amount and a description, and reports row clicks by adapter position through
 * ListItemPositionInterface. The list given to the constructor is held and edited in place. add,
 * addAll, insert, remove and clear each change it and send the matching RecyclerView notification.
 * onBindViewHolder parses the raw value to format it, and falls back to the raw text when parsing
 * or formatting throws.
 */
package com.obledor.android.ebankitdemo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.interfaces.genericChooser.ListItemPositionInterface;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class AccountTransactionsListViewAdapter extends RecyclerView.Adapter<AccountTransactionsListViewAdapter.ViewHolder> {

    private final static String TAG = AccountTransactionsListViewAdapter.class.getSimpleName();

	private List<AccountTransaction> statementsList;
	/**
	 * Row layout resource inflated for every holder; it must contain the three view ids that
	 * ViewHolder looks up.
	 */
	private int layout;
	private ListItemPositionInterface listItemPositionInterface;

	public AccountTransactionsListViewAdapter(int layout, List<AccountTransaction> statementsList, ListItemPositionInterface listItemPositionInterface) {
		super();
		this.layout = layout;
		this.statementsList = statementsList;
		this.listItemPositionInterface = listItemPositionInterface;
	}

	@NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        AccountTransaction currentItem = statementsList.get(i);
        if (currentItem.getValue() != null) {
            // A minus sign anywhere in the raw value marks the row as an expense. A null value
            // clears the icon and amount.
            if (currentItem.getValue().contains("-")) {
                viewHolder.accountTransactionThumbnailIv.setImageResource(R.drawable.expense_icon);
            } else {
                viewHolder.accountTransactionThumbnailIv.setImageResource(R.drawable.income_icon);
            }
            // Starts as the raw value so the catch branch still has text to show if parsing or
            // formatting throws.
            String formattedCurrency = currentItem.getValue();
            try{
                // Example: a numeric value is parsed to a double and formatted with the currency
                // pattern, while a non-numeric value throws NumberFormatException and the raw
                // string is shown unchanged.
                formattedCurrency = CurrencyUtils.formatCurrencyWithPattern(currentItem.getCurrency(), Double.parseDouble(currentItem.getValue()));
                // Shows the amount in two text sizes read from the top activity's resources; a
                // NullPointerException anywhere in this chain also falls back to the plain text.
                viewHolder.accountTransactionAmountTv.setText(com.obledor.android.ebankitdemo.utils.TextUtils.convertAmountInTwoSizesString(formattedCurrency, currentItem.getCurrency(), MobileApplicationClass.getInstance().getTopActivity().getResources().getDimensionPixelSize(R.dimen.regular), MobileApplicationClass.getInstance().getTopActivity().getResources().getDimensionPixelSize(R.dimen.regular_minus_regular8dp)));
            }catch (NullPointerException | NumberFormatException e){
                viewHolder.accountTransactionAmountTv.setText(formattedCurrency);
            }
        } else {
            viewHolder.accountTransactionThumbnailIv.setImageDrawable(null);
            viewHolder.accountTransactionAmountTv.setText("");
        }

        viewHolder.accountTransactionDescriptionTv.setText(currentItem.getDescription());
        // The date is used only for the accessibility description: day, full month name and year,
        // then the description on a new line.
        DateTime datetime = new DateTime(statementsList.get(i).getDateTime());
        org.joda.time.format.DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd MMMM yyyy");
        viewHolder.accountTransactionDescriptionTv.setContentDescription(dateFormatter.print(datetime) + System.lineSeparator() + currentItem.getDescription());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return statementsList == null? 0: statementsList.size();
    }

    public void add(AccountTransaction object) {
        // Appends by inserting at the current size, so one item-inserted notification covers it.
        insert(object, statementsList.size());
    }

    public void addAll(AccountTransaction[] objects) {
        // The position is captured before adding so the notified range starts at the first new
        // row. Example: 10 rows plus 3 new ones notifies positions 10 to 12.
        int position = statementsList.size();
        statementsList.addAll(position, Arrays.asList(objects));
        notifyItemRangeInserted(position, objects.length);
    }

    public void clear() {
        // The count is taken before clearing; after clear the size is 0 and the removal range
        // would be empty.
        int itemCount = statementsList.size();
        statementsList.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when rows are inserted or removed before
        // it.
        return position;
    }

    public void insert(AccountTransaction object, int index) {
        statementsList.add(index, object);
        notifyItemInserted(index);
    }

    public void remove(int index) {
        statementsList.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Inner (non-static) class so the click handler can reach the adapter's
     * listItemPositionInterface.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		ImageView accountTransactionThumbnailIv;
		TextView accountTransactionDescriptionTv;
		TextView accountTransactionAmountTv;

        public ViewHolder(View itemView) {
            super(itemView);

            accountTransactionThumbnailIv = itemView.findViewById(R.id.accountTransactionThumbnail);
            accountTransactionDescriptionTv = itemView.findViewById(R.id.accountTransactionDescription);
            accountTransactionAmountTv = itemView.findViewById(R.id.accountTransactionAmount);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
			// getAdapterPosition returns NO_POSITION (-1) for a row being removed, and that value
			// is passed on as is.
			if(listItemPositionInterface != null)
				listItemPositionInterface.onItemClicked(getAdapterPosition());
        }
    }
}
