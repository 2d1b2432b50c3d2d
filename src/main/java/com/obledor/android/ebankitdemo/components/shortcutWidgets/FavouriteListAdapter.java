/*
 * Binds a list of Favourite items into horizontal cards showing an avatar, a name and a formatted
 * amount. Tapping a card reports its Favourite to the FavouritesInterface given to the
 * constructor. The list is held as passed, not copied, so the caller's list is what rows are read
 * from.
 */
package com.obledor.android.ebankitdemo.components.shortcutWidgets;

import inflater.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.interfaces.FavouritesInterface;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;
import com.obledor.android.ebankitdemo.utils.TextUtils;

import java.util.List;

public class FavouriteListAdapter extends RecyclerView.Adapter<FavouriteListAdapter.FavouritesViewHolder> {
    private List<Favourite> favouritesList;
    private FavouritesInterface favouritesInterface;

    public class FavouritesViewHolder extends RecyclerView.ViewHolder {
        ImageView mFavouriteIconView;
        TextView mAmountLabelText, mFavouriteNameText;

        public FavouritesViewHolder(View itemView) {
            super(itemView);
            mFavouriteIconView = itemView.findViewById(R.id.item_favouriteAvatar);
            mAmountLabelText = itemView.findViewById(R.id.item_favouriteSubtitle);
            mFavouriteNameText = itemView.findViewById(R.id.item_favouriteTitle);

            itemView.setOnClickListener(view -> {
                // The position is read at tap time, and NO_POSITION is skipped, so a card whose
                // row is being removed or re-laid out reports nothing.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                favouritesInterface.onFavouriteSelect(favouritesList.get(position));
            });
        }
    }

    public FavouriteListAdapter(List<Favourite> favouritesList, FavouritesInterface favouritesInterface) {
        this.favouritesList = favouritesList;
        this.favouritesInterface = favouritesInterface;
    }

    @Override
    public FavouritesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflaterHelper.inflate(parent, R.layout.item_favourite_widget, parent, false);
        return new FavouritesViewHolder(item);
    }

    @Override
    public void onBindViewHolder(FavouritesViewHolder holder, int position) {
        Favourite favourite = favouritesList.get(position);

        FavouriteOperationsHelper.setFavouriteImage(holder.mFavouriteIconView, holder.itemView.getContext(), favourite, false, false);

        String amount = favourite.getAmount();
        String currency = favourite.getCurrency();
        try {
            // Double.parseDouble throws NullPointerException for a null amount and
            // NumberFormatException for a non-numeric one; either falls through to showing the
            // amount text as it stands, already formatted if only the later step failed.
            amount = CurrencyUtils.formatCurrencyWithPattern(currency, Double.parseDouble(amount));
            // The amount and currency are rendered with two text sizes taken from the application
            // context's dimensions.
            holder.mAmountLabelText.setText(TextUtils.convertAmountInTwoSizesString(amount, currency,
                    MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.two_x_extra_small_text_size),
                    MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.three_x_extra_small_text_size)));
        } catch (NullPointerException | NumberFormatException ex) {
            holder.mAmountLabelText.setText(amount);
        }

        holder.mFavouriteNameText.setText(favourite.getName());
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, so onBindViewHolder is never reached with no data.
        return favouritesList != null ? favouritesList.size() : 0;
    }
}
