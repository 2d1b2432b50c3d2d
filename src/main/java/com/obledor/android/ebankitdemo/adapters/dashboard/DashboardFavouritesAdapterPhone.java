/*
 * Displays favourites as dashboard tiles, each showing an image set by FavouriteOperationsHelper
 * and the favourite's name, and passes the tapped Favourite to
 * FavouritesInterface.onFavouriteSelect. The click listener is attached once, when the holder is
 * created, to the favouriteIncludeContainer inside each row. It reads the holder's current adapter
 * position at click time, so a recycled row reports the item it is showing now.
 */
package com.obledor.android.ebankitdemo.adapters.dashboard;

import inflater.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.interfaces.FavouritesInterface;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;

import java.util.List;

public class DashboardFavouritesAdapterPhone extends RecyclerView.Adapter<DashboardFavouritesAdapterPhone.ViewHolder> {

    private final FavouritesInterface onFavoriteUpdateInterface;
    private List<Favourite> favouritesList;

    public DashboardFavouritesAdapterPhone(List<Favourite> values, FavouritesInterface onFavoriteUpdateInterface) {
        favouritesList = values;
        this.onFavoriteUpdateInterface = onFavoriteUpdateInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.item_dashboard_favourite, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        LinearLayout favouriteIncludeContainer = view.findViewById(R.id.favouriteIncludeContainer);
        // Set here rather than in onBindViewHolder so it is not recreated on every bind; the
        // NO_POSITION check skips clicks on rows that are being removed.
        favouriteIncludeContainer.setOnClickListener(v -> {
            int position = viewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onFavoriteUpdateInterface.onFavouriteSelect(favouritesList.get(position));
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardFavouritesAdapterPhone.ViewHolder holder, int position) {
        Favourite item = favouritesList.get(position);

        FavouriteOperationsHelper.setFavouriteImage(holder.favouriteThumbnailIv, MobileApplicationClass.getInstance().getTopActivity(), item, false, false);

        holder.favouriteDescriptionTv.setText(item.getName());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return favouritesList.size();
    }

    /**
     * Static, so it holds only the two views; clicks are wired in onCreateViewHolder instead.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView favouriteDescriptionTv;
        ImageView favouriteThumbnailIv;

        public ViewHolder(View itemView) {
            super(itemView);

            favouriteDescriptionTv = itemView.findViewById(R.id.favouriteDescriptionTv);
            favouriteThumbnailIv = itemView.findViewById(R.id.favouriteThumbnailIv);
        }

    }

}
