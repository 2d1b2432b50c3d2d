/*
 * Shows saved favourites in a RecyclerView, one row per favourite, using a layout resource chosen
 * by the caller. onCreateViewHolder hands every holder the same list and callback object the
 * adapter holds, so a tap on a row looks up the favourite at that holder's current position and
 * passes it to onUseButtonClick. onBindViewHolder fills each row's thumbnail, type name, name and
 * amount, taking context and resources from the application's top activity.
 */
package com.obledor.android.ebankitdemo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.interfaces.FavouriteDetailInterface;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;

import java.util.List;

public class MenuOperationsFavouritesAdapter extends RecyclerView.Adapter<MenuOperationsFavouritesAdapter.ViewHolder> {

    /**
     * The same list reference is handed to every holder, so binding and clicks both index into
     * this one list.
     */
    private List<Favourite> favouritesList;
    private final FavouriteDetailInterface favouritesInterface;
    /**
     * Inflated for every row, so it must contain the four view ids looked up in the ViewHolder
     * constructor.
     */
    private int layoutId;

    public MenuOperationsFavouritesAdapter(int layoutId, List<Favourite> favouritesList, FavouriteDetailInterface favouritesInterface) {
        this.layoutId = layoutId;
        this.favouritesList = favouritesList;
        this.favouritesInterface = favouritesInterface;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private List<Favourite> favouritesList;
        private FavouriteDetailInterface favouritesInterface;
        TextView favouriteTypeTv;
        TextView favouriteDescriptionTv;
        TextView favouriteAmountTv;
        ImageView favouriteThumbnailIv;

        public ViewHolder(View itemView, List<Favourite> favouritesList, FavouriteDetailInterface favouritesInterface) {
            super(itemView);
            this.favouritesList = favouritesList;
            this.favouritesInterface = favouritesInterface;
            favouriteTypeTv = itemView.findViewById(R.id.favouriteTypeTv);
            favouriteDescriptionTv = itemView.findViewById(R.id.favouriteDescriptionTv);
            favouriteAmountTv = itemView.findViewById(R.id.favouriteAmountTv);
            favouriteThumbnailIv = itemView.findViewById(R.id.favouriteThumbnailIv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A tap can arrive after the row was removed or before a data change has been laid
            // out; returning here avoids calling get(-1).
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            favouritesInterface.onUseButtonClick(favouritesList.get(position));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ViewHolder vh = new ViewHolder(v, favouritesList, favouritesInterface);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Favourite favourite = favouritesList.get(position);
        FavouriteOperationsHelper.setFavouriteImage(holder.favouriteThumbnailIv, MobileApplicationClass.getInstance().getTopActivity(), favourite, false, true);

        //BENEFICIARY TYPE
        if (favourite.getType() != null) {
            // The type is shown by its display name; a null type shows the empty_value string
            // instead.
            holder.favouriteTypeTv.setText(FavouriteOperationsHelper.getTransactionIdTypeName(MobileApplicationClass.getInstance().getTopActivity(), favourite.getType()));
        } else {
            holder.favouriteTypeTv.setText(MobileApplicationClass.getInstance().getTopActivity().getResources().getString(R.string.empty_value));
        }

        //NAME
        holder.favouriteDescriptionTv.setText(favourite.getName());
        //AMOUNT
        try {
            // The amount is stored as text: "12.5" parses to 12.5 and is formatted in the
            // favourite's currency. A null amount or text such as "abc" makes parseDouble throw,
            // and the catch then shows the raw text.
            holder.favouriteAmountTv.setText(CurrencyUtils.formatCurrencyWithPattern(favourite.getCurrency(), Double.parseDouble(favourite.getAmount())));
        } catch (NullPointerException | NumberFormatException e) {
            holder.favouriteAmountTv.setText(favourite.getAmount());
        }
    }


    @Override
    public int getItemCount() {
        return favouritesList.size();
    }

    /**
     * Returns the position itself, so an id follows the slot rather than the favourite in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
