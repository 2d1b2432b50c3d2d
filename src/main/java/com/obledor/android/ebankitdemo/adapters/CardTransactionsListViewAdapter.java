/*
 * Binds a list of CardTransaction objects into RecyclerView rows with an income or expense icon, a
 * formatted amount and a description, and reports clicks by adapter position through
 * ListItemPositionInterface. The constructor's list is held and edited in place, and each of add,
 * addAll, insert, remove and clear sends the matching change notification. Amounts are parsed and
 * formatted with the item's currency, with the raw text as a fallback when that throws.
 */
package com.obledor.android.ebankitdemo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.cards.CardTransaction;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.interfaces.genericChooser.ListItemPositionInterface;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class CardTransactionsListViewAdapter extends RecyclerView.Adapter<CardTransactionsListViewAdapter.ViewHolder> {

    private final static String TAG = CardTransactionsListViewAdapter.class.getSimpleName();

	private List<CardTransaction> statementsList;
	/**
	 * Row layout inflated for each holder; it must provide the three view ids looked up in
	 * ViewHolder.
	 */
	private int layout;
	private ListItemPositionInterface listItemPositionInterface;

	public CardTransactionsListViewAdapter(int layout, List<CardTransaction> statementsList, ListItemPositionInterface listItemPositionInterface) {
		super();
		this.layout = layout;
		this.statementsList = statementsList;
		this.listItemPositionInterface = listItemPositionInterface;
	}

	@NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        CardTransaction currentItem = statementsList.get(i);
        // The icon and amount are set only when an amount exists; a minus sign anywhere in the raw
        // string selects the expense icon.
        if (currentItem.getAmount() != null) {
            if (currentItem.getAmount().contains("-")) {
                viewHolder.AccountTransactionThumbnailIv.setImageResource(R.drawable.expense_icon);
            } else {
                viewHolder.AccountTransactionThumbnailIv.setImageResource(R.drawable.income_icon);
            }
            // Holds the raw amount first so the catch branch can still display it.
            String formattedCurrency = currentItem.getAmount();
            try{
                // Example: a numeric amount is parsed and formatted with the currency pattern,
                // while a non-numeric amount throws NumberFormatException and the raw string is
                // shown.
                formattedCurrency = CurrencyUtils.formatCurrencyWithPattern(currentItem.getCurrency(), Double.parseDouble(currentItem.getAmount()));
                // Uses two text sizes read from the top activity's resources; a
                // NullPointerException raised here also falls back to the plain text.
                viewHolder.AccountTransactionValueTv.setText(com.obledor.android.ebankitdemo.utils.TextUtils.convertAmountInTwoSizesString(formattedCurrency, currentItem.getCurrency(), MobileApplicationClass.getInstance().getTopActivity().getResources().getDimensionPixelSize(R.dimen.regular), MobileApplicationClass.getInstance().getTopActivity().getResources().getDimensionPixelSize(R.dimen.regular_minus_regular8dp)));
            }catch (NullPointerException | NumberFormatException e){
                viewHolder.AccountTransactionValueTv.setText(formattedCurrency);
            }
        }

        viewHolder.AccountTransactionDescriptionTv.setText(currentItem.getDescription());
        // The date feeds only the accessibility description: day, full month name and year, then
        // the description on a new line.
        DateTime datetime = new DateTime(statementsList.get(i).getDate());
        org.joda.time.format.DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd MMMM yyyy");
        viewHolder.AccountTransactionDescriptionTv.setContentDescription(dateFormatter.print(datetime) + System.lineSeparator() + currentItem.getDescription());
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return statementsList == null? 0: statementsList.size();
    }

    public void add(CardTransaction object) {
        // Appends through insert at the current size.
        insert(object, statementsList.size());
    }

    public void addAll(CardTransaction[] objects) {
        // Captured before adding so the notified range begins at the first new row. Example: 4
        // rows plus 2 new ones notifies positions 4 and 5.
        int position = statementsList.size();
        statementsList.addAll(position, Arrays.asList(objects));
        notifyItemRangeInserted(position, objects.length);
    }

    public void clear() {
        // Read before clearing, because the size is 0 afterwards.
        int itemCount = statementsList.size();
        statementsList.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    @Override
    public long getItemId(int position) {
        // Position-based ids, so an item's id shifts when earlier rows are inserted or removed.
        return position;
    }

    public void insert(CardTransaction object, int index) {
        statementsList.add(index, object);
        notifyItemInserted(index);
    }

    public void remove(int index) {
        statementsList.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Non-static so onClick can reach the adapter's listItemPositionInterface.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		ImageView AccountTransactionThumbnailIv;
		TextView AccountTransactionDescriptionTv;
		TextView AccountTransactionValueTv;

        public ViewHolder(View itemView) {
            super(itemView);

            AccountTransactionThumbnailIv = itemView.findViewById(R.id.accountTransactionThumbnail);
            AccountTransactionDescriptionTv = itemView.findViewById(R.id.accountTransactionDescription);
            AccountTransactionValueTv = itemView.findViewById(R.id.accountTransactionAmount);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
			// Passes getAdapterPosition as is, which is NO_POSITION (-1) while a row is being
			// removed.
			if(listItemPositionInterface != null)
				listItemPositionInterface.onItemClicked(getAdapterPosition());
        }
    }
}
