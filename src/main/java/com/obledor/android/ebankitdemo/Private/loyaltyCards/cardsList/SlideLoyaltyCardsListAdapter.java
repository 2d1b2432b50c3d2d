/*
 * A RecyclerView adapter that shows each loyalty card's front photo, decoded from a file path,
 * together with exactly one of two favourite icons chosen by the card's flag. Row taps report the
 * adapter position to a CardSlideEvents listener when one was supplied.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsList;

import inflater.LayoutInflaterHelper;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.ebankitdemo.R;

import java.util.List;

public class SlideLoyaltyCardsListAdapter extends RecyclerView.Adapter<SlideLoyaltyCardsListAdapter.ViewHolder> {
    /**
     * The list is kept as passed, not copied, so callers that change it must notify this adapter.
     */
    private List<LoyaltyCard> loyaltyCards;
    private CardSlideEvents events;

    public SlideLoyaltyCardsListAdapter(List<LoyaltyCard> loyaltyCards, CardSlideEvents events) {
        this.loyaltyCards = loyaltyCards;
        this.events = events;
    }

    /**
     * Receives the position of a tapped row.
     */
    public interface CardSlideEvents {
        void onShowCardDetails(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflaterHelper.inflate(viewGroup, R.layout.card_view_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LoyaltyCard lCard = loyaltyCards.get(position);
        // The photo is decoded from the file on every bind. decodeFile returns null when it cannot
        // decode, and that leaves the image empty.
        holder.cardPhotoIv.setImageBitmap(BitmapFactory.decodeFile(lCard.getFrontPhoto()));
        // Exactly one of the two icons is visible, so a recycled row never keeps the state of the
        // previous card.
        if (lCard.isFavourite()) {
            holder.cardFavouriteIv.setVisibility(View.VISIBLE);
            holder.cardNonFavouriteIv.setVisibility(View.GONE);
        } else {
            holder.cardFavouriteIv.setVisibility(View.GONE);
            holder.cardNonFavouriteIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return loyaltyCards.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView cardPhotoIv;
        private ImageView cardFavouriteIv;
        private ImageView cardNonFavouriteIv;

        public ViewHolder(View itemView) {
            super(itemView);
            cardPhotoIv = itemView.findViewById(R.id.card_image_iv);
            cardFavouriteIv = itemView.findViewById(R.id.card_favourite_iv);
            cardNonFavouriteIv = itemView.findViewById(R.id.card_non_favourite_iv);

            // The listener is attached at creation, so with null events no row is clickable.
            if (events != null) {
                itemView.setClickable(true);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION while a row is being
                        // removed, and that value is passed on unchanged.
                        events.onShowCardDetails(getAdapterPosition());
                    }
                });
            }
        }
    }
}
