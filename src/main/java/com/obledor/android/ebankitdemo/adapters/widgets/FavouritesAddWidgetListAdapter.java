/*
 * Shows a list of Favourite items and lets the user pick one, which is then highlighted. The
 * adapter keeps a single selected index; onBindViewHolder reads it to choose each row's background
 * and accessibility text. Clicks on the thumbnail or the title change that index and ask for the
 * old and new rows to be rebound. The list given to the constructor is kept without copying, so
 * clear() empties the caller's list as well.
 */
package com.obledor.android.ebankitdemo.adapters.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FavouritesAddWidgetListAdapter extends RecyclerView.Adapter<FavouritesAddWidgetListAdapter.ViewHolder> {

    private ArrayList<Favourite> favouritesList;
    private int layoutId;
    /**
     * Holds one index, so at most one row is selected; NO_POSITION means nothing has been chosen
     * yet.
     */
    private int selectedPos = RecyclerView.NO_POSITION;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Favourite currentItem = favouritesList.get(position);

        // Every row starts as "not selected"; only the row at selectedPos gets the selected text
        // below.
        String favSelectedContentDescription = MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.content_description_not_selected);
        // While nothing is selected, the background is left as it is.
        if (selectedPos != RecyclerView.NO_POSITION) {
            if (selectedPos == position) {
                holder.itemView.setBackgroundColor(MobileApplicationClass.getInstance().getContext().getResources().getColor(R.color.grey_e));
                favSelectedContentDescription = MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.content_description_selected);

            } else
                holder.itemView.setBackgroundColor(0);
        }

        // The listener captures the bound position. With selectedPos 2 and a click on row 5, row 2
        // is rebound without highlight, selectedPos becomes 5, and row 5 is rebound highlighted.
        // Clicking the selected row again only rebinds it and keeps it selected.
        final View.OnClickListener favouriteClickListener = v -> {
            // Updating old as well as new positions
            if (selectedPos != RecyclerView.NO_POSITION)
                notifyItemChanged(selectedPos);
            selectedPos = position;
            notifyItemChanged(selectedPos);
        };

        FavouriteOperationsHelper.setFavouriteImage(holder.favouriteThumbnail, MobileApplicationClass.getInstance().getTopActivity(), currentItem, false, false);

        holder.favouriteThumbnail.setOnClickListener(favouriteClickListener);

        holder.favouriteTitle.setText(currentItem.getName());
        // Name and selection state go on separate lines so a screen reader announces both.
        holder.favouriteTitle.setContentDescription(currentItem.getName() + System.lineSeparator() + favSelectedContentDescription);
        holder.favouriteTitle.setOnClickListener(favouriteClickListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId,
                parent, false);
        return new ViewHolder(v);
    }

    public FavouritesAddWidgetListAdapter(int layoutId, ArrayList<Favourite> list) {
        this.layoutId = layoutId;
        favouritesList = list;
    }

    /**
     * The size is read before clearing because notifyItemRangeRemoved needs the number of rows
     * removed. selectedPos is not reset here.
     */
    public void clear() {
        final int size = favouritesList.size();
        favouritesList.clear();
        notifyItemRangeRemoved(0, size);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView favouriteThumbnail;
        TextView favouriteTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            favouriteTitle = (TextView) itemView.findViewById(R.id.item_title);
            favouriteThumbnail = (CircleImageView) itemView.findViewById(R.id.item_thumbnail);

        }

    }

    @Override
    public int getItemCount() {
        return favouritesList.size();
    }


    /**
     * Ids equal positions, so an item's id changes whenever items before it shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
