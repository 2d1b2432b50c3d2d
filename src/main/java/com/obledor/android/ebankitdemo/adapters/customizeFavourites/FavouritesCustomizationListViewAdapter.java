/*
 * Shows favourites in a RecyclerView using a row layout chosen by the caller, and reports a tapped
 * row to an OnItemClickListener along with its Favourite. onBindViewHolder fills each row with an
 * image and a type name from FavouriteOperationsHelper, the favourite's name, and an amount
 * formatted through CurrencyUtils and TextUtils. The adapter keeps the caller's list reference
 * rather than its own list, so clear() empties that same list before telling the RecyclerView the
 * rows are gone.
 */
package com.obledor.android.ebankitdemo.adapters.customizeFavourites;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;
import com.obledor.android.ebankitdemo.utils.TextUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FavouritesCustomizationListViewAdapter extends RecyclerView.Adapter<FavouritesCustomizationListViewAdapter.ViewHolder> {
    private ArrayList<Favourite> favouritesList;
    private OnItemClickListener onItemClickListener;
    /**
     * Layout inflated for every row; it must contain views with the ids title, description, value
     * and thumbnail, because ViewHolder looks them up.
     */
    private int layoutId;

    public FavouritesCustomizationListViewAdapter(@LayoutRes final int layoutId, ArrayList<Favourite> objects, OnItemClickListener onItemClickListener) {
        this.layoutId = layoutId;
        this.favouritesList = objects;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavouritesCustomizationListViewAdapter.ViewHolder holder, int position) {

        final Resources resources = holder.itemView.getResources();

        Favourite item = favouritesList.get(position);

        FavouriteOperationsHelper.setFavouriteImage(holder.favouriteThumbnail, MobileApplicationClass.getInstance().getTopActivity(), item, false, false);

        holder.favouriteTitle.setText(FavouriteOperationsHelper.getTransactionIdTypeName(MobileApplicationClass.getInstance().getTopActivity(), item.getType()));
        holder.favouriteDescription.setText(item.getName());

        String amount = item.getAmount();
        // amount holds the raw string until formatting returns, so if parsing throws, the catch
        // still has text to show; a null amount makes Double.parseDouble throw
        // NullPointerException.
        try {
            amount = CurrencyUtils.formatCurrencyWithPattern(item.getCurrency(), Double.parseDouble(item.getAmount()));
            // Builds a styled CharSequence from the formatted text, the currency and two pixel
            // sizes read from the dimension resources.
            CharSequence resultAmount = TextUtils.convertAmountInTwoSizesString(amount, item.getCurrency(), resources.getDimensionPixelSize(R.dimen.amount_text_size), resources.getDimensionPixelSize(R.dimen.amount_small_text_size));
            holder.favouriteValue.setText(resultAmount);
        } catch (NullPointerException | NumberFormatException e) {
            // Missing or non-numeric amount: show the raw value
            holder.favouriteValue.setText(amount);
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return favouritesList.size();
    }

    public void clear() {
        // The size is read before clearing because the list is empty afterwards and
        // notifyItemRangeRemoved needs the old count; an already empty list notifies a range of
        // zero.
        int size = favouritesList.size();
        favouritesList.clear();
        notifyItemRangeRemoved(0, size);
    }

    public interface OnItemClickListener {
        void onItemClick(Favourite item);
    }

    /**
     * Non-static so a click can reach the enclosing adapter's list and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView favouriteTitle;
        TextView favouriteDescription;
        CircleImageView favouriteThumbnail;
        TextView favouriteValue;

        public ViewHolder(View itemView) {
            super(itemView);

            favouriteTitle = (TextView) itemView.findViewById(R.id.title);
            favouriteDescription = (TextView) itemView.findViewById(R.id.description);
            favouriteValue = (TextView) itemView.findViewById(R.id.value);
            favouriteThumbnail = (CircleImageView) itemView.findViewById(R.id.thumbnail);

            itemView.setOnClickListener(this);

        }


        @Override
        public void onClick(View view) {
            onItemClicked(view);
        }

        private void onItemClicked(View v) {
            // getAdapterPosition returns NO_POSITION while a row is being removed or its layout is
            // pending, so such a click is ignored instead of indexing the list with -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener is not checked for null, so the adapter must be built with one.
            onItemClickListener.onItemClick(favouritesList.get(position));
        }
    }

}
