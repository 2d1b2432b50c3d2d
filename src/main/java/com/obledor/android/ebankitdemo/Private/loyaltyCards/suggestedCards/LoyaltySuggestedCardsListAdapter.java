/*
 * Shows suggested loyalty cards as rows with one picture each and reports the card of a tapped row
 * to a ListEvents listener. Each row's image is loaded by thumbnail URL through EbkGlideHelper,
 * with the no-image background as placeholder and error image. Positions outside the list resolve
 * to a null card instead of throwing, so binding and clicks tolerate stale positions.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.suggestedCards;

import inflater.LayoutInflaterHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.Private.loyaltyCards.BaseLoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideData;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import strings.StringUtils2;

import java.util.List;

public class LoyaltySuggestedCardsListAdapter extends RecyclerView.Adapter<LoyaltySuggestedCardsListAdapter.ViewHolder> {

    private ListEvents listEvents;
    /**
     * Held by reference as given by the caller, not copied; getItemCount reads its current size.
     */
    private List<BaseLoyaltyCardsManagerFragment.SuggestedLoyaltyCard> items;

    public interface ListEvents {
        void selectCard(BaseLoyaltyCardsManagerFragment.SuggestedLoyaltyCard suggestedLoyaltyCard);
    }

    public LoyaltySuggestedCardsListAdapter(List<BaseLoyaltyCardsManagerFragment.SuggestedLoyaltyCard> items, ListEvents listEvents) {
        this.listEvents = listEvents;
        this.items = items;
    }

    @NonNull
    @Override
    public LoyaltySuggestedCardsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.row_suggested_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LoyaltySuggestedCardsListAdapter.ViewHolder viewHolder, int position) {
        BaseLoyaltyCardsManagerFragment.SuggestedLoyaltyCard card = getItem(position);
        // Loads only when a thumbnail URL exists. Otherwise a null address cancels the recycled
        // row's load and shows the no-image background in place of the previous card's picture.
        if (card != null && StringUtils2.isNotEmpty(card.getCardThumbnailPhoto())) {
            EbkGlideHelper.loadImageFromUrl(new EbkGlideData(card.getCardThumbnailPhoto(), viewHolder.suggestedCardBackgroundIv, R.drawable.card_background_no_image, R.drawable.card_background_no_image));
        } else {
            EbkGlideHelper.loadImageFromUrl(new EbkGlideData(null, viewHolder.suggestedCardBackgroundIv, R.drawable.card_background_no_image, R.drawable.card_background_no_image));
        }
    }

    /**
     * Converts an out-of-range position, including -1, into null instead of letting
     * IndexOutOfBoundsException escape.
     */
    private BaseLoyaltyCardsManagerFragment.SuggestedLoyaltyCard getItem(int position) {
        BaseLoyaltyCardsManagerFragment.SuggestedLoyaltyCard card;

        try {
            card = items.get(position);
        } catch (IndexOutOfBoundsException e) {
            card = null;
        }
        return card;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        if (getItem(position) != null) {
            return position;
        }
        return -1L;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView suggestedCardBackgroundIv;

        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row is the tap target, not only the image.
            itemView.setClickable(true);
            suggestedCardBackgroundIv = itemView.findViewById(R.id.suggested_card_background_iv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns -1 once the row is no longer bound; getItem turns
                    // that into null, so the listener may receive null.
                    listEvents.selectCard(getItem(getAdapterPosition()));
                }
            });
        }

    }
}
