/*
 * RecyclerView adapter that draws each category-with-cards entry as a row showing the category
 * photo, its name and its card count. When a listener is given, a tap on a row reports the row's
 * adapter position back to the listener. The list is held by reference, so a reported position
 * indexes the same list the caller passed in.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.categoriesList;

import inflater.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.BaseLoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.R;

import java.util.List;

public class SlideLoyaltyCategoriesListAdapter extends RecyclerView.Adapter<SlideLoyaltyCategoriesListAdapter.ViewHolder> {

    /**
     * Stored as passed; any change to this list needs a notify call on the adapter before the rows
     * reflect it.
     */
    private List<BaseLoyaltyCardsManagerFragment.LoyaltyCardsByCategory> categories;
    private CategoriesSliderEvents events;

    /**
     * Implementers receive positions within the list given to the constructor, not within any
     * wider list.
     */
    public interface CategoriesSliderEvents {
        void onShowCategoryDetails(int position);
    }

    public SlideLoyaltyCategoriesListAdapter(List<BaseLoyaltyCardsManagerFragment.LoyaltyCardsByCategory> categories, CategoriesSliderEvents events) {
        this.categories = categories;
        this.events = events;
    }

    @Override
    public SlideLoyaltyCategoriesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflaterHelper.inflate(parent, R.layout.list_item_loyalty_card_category, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SlideLoyaltyCategoriesListAdapter.ViewHolder holder, int position) {
        BaseLoyaltyCardsManagerFragment.LoyaltyCardsByCategory item = categories.get(position);
        LoyaltyCardCategory category = item.getCategory();

        holder.categoryPhotoIv.setImageBitmap(category.getCategoryPhoto());

        // A null name is shown as empty text so no stale text from a recycled row remains.
        String categoryName = category.getCategoryName() == null ? "" : category.getCategoryName();
        holder.categoryNameTv.setText(categoryName);
        // String.valueOf is needed because setText with an int treats it as a resource id; for
        // example, a category with 4 cards shows "4".
        holder.cardsCountTv.setText(String.valueOf(item.getLoyaltyCards().size()));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * An inner class rather than static, so each holder can reach the adapter's events field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView categoryPhotoIv;
        private TextView categoryNameTv;
        private TextView cardsCountTv;

        public ViewHolder(View itemView) {
            super(itemView);

            categoryPhotoIv = itemView.findViewById(R.id.categoryPhotoIv);
            categoryNameTv = itemView.findViewById(R.id.categoryNameTv);
            cardsCountTv = itemView.findViewById(R.id.numberOfCardsTv);

            // Without a listener, rows get no click handler and are left non-clickable.
            if (events != null) {
                itemView.setClickable(true);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getAdapterPosition();
                        // NO_POSITION is returned while the row is being removed or the layout is
                        // pending, so the tap is dropped rather than reporting a stale index.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        events.onShowCategoryDetails(position);
                    }
                });
            }
        }
    }
}
