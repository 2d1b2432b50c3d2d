/*
 * Shows loyalty cards in a RecyclerView, optionally followed by rows that each host an embedded
 * fragment. Each row is backed by a LoyaltyCardListItem holding per-row view state, such as which
 * side of the card shows and whether a fragment still needs placing. Binding reads that state,
 * while attach/detach callbacks and swipe events change it. Card rows pass taps on the card and on
 * its edit, delete and favourite actions to a LoyaltyCardItemEvents owner by adapter position, and
 * a swipe flips the card between front and back photos. Fragment rows need the constructor that
 * takes a FragmentManager.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsList;

import inflater.LayoutInflaterHelper;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.utils.AddSwipeAndClickTouchListener;
import com.obledor.android.ebankitdemo.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import zalvinor.FragmentTransactionUtils;

public class LoyaltyCardsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Card rows come first in input order, then fragment rows in varargs order. The positions
     * passed to the events index this list.
     */
    private ArrayList<LoyaltyCardListItem> loyaltyCardListItems;
    private LoyaltyCardItemEvents events;
    /**
     * When true, the non-favourite marker is hidden, and the action column is hidden while the
     * back photo shows.
     */
    private boolean isFromPreLogin;
    /**
     * Assigned only by the fragment constructor. The other constructor adds no fragment rows, so
     * injectFragment never runs with it unset.
     */
    private FragmentManager fragmentManager;

    /**
     * These ints are returned by getItemViewType and matched in onCreateViewHolder: LOYALTY_CARD
     * is 0 and FRAGMENT is 1.
     */
    public enum ViewType {
        LOYALTY_CARD(0), FRAGMENT(1);

        private int value;

        ViewType(int value) {
            this.value = value;
        }

        public static int getValue(ViewType viewType) {
            return viewType.value;
        }
    }

    /**
     * Row state lives here rather than in the recycled holders, so it survives rebinding. Each
     * constructor sets exactly one of loyaltyCard and fragment.
     */
    public class LoyaltyCardListItem {
        private LoyaltyCard loyaltyCard;
        private Fragment fragment;
        /**
         * frontPhotoVisible picks the card side. canDrawFragment allows one fragment transaction
         * per attach. isToReset makes attach rebind the card and makes the next detach turn it
         * back to the front.
         */
        private boolean frontPhotoVisible, canDrawFragment, isToReset;

        /**
         * A card row starts on its front, never draws a fragment and resets on detach.
         */
        public LoyaltyCardListItem(LoyaltyCard loyaltyCard) {
            this.loyaltyCard = loyaltyCard;
            this.fragment = null;
            this.frontPhotoVisible = true;
            this.canDrawFragment = false;
            this.isToReset = true;
        }

        /**
         * A fragment row is ready to be placed on its first attach.
         */
        public LoyaltyCardListItem(Fragment fragment) {
            this.loyaltyCard = null;
            this.fragment = fragment;
            this.frontPhotoVisible = false;
            this.canDrawFragment = true;
            this.isToReset = false;
        }

        public boolean isFragment() {
            return fragment != null;
        }
    }

    /**
     * Each call receives the holder's getAdapterPosition() at the time of the touch.
     */
    public interface LoyaltyCardItemEvents {
        void showLoyaltyCardDetails(int position);

        void editLoyaltyCard(int position);

        void deleteLoyaltyCard(int position);

        void setIsFavourite(int position);
    }

    /**
     * Sends swipe results from a card holder back into the adapter's row state; implemented in
     * onCreateViewHolder.
     */
    public interface ListRefreshEvents {
        void toggleLoyaltyCardPhoto(int position);

        void manageSwipeStart();
    }

    /**
     * Builds card rows only, so fragmentManager stays unset.
     */
    public LoyaltyCardsListAdapter(ArrayList<LoyaltyCard> loyaltyCards, LoyaltyCardsListAdapter.LoyaltyCardItemEvents events, boolean isFromPreLogin) {
        this.loyaltyCardListItems = new ArrayList<>();
        for (LoyaltyCard loyaltyCard : loyaltyCards) {
            this.loyaltyCardListItems.add(new LoyaltyCardListItem(loyaltyCard));
        }

        this.events = events;
        this.isFromPreLogin = isFromPreLogin;
    }

    /**
     * Fragment rows follow the cards, so a fragment's position is the number of cards plus its
     * index in fragments.
     */
    public LoyaltyCardsListAdapter(FragmentManager fragmentManager, ArrayList<LoyaltyCard> loyaltyCards, LoyaltyCardsListAdapter.LoyaltyCardItemEvents events, boolean isFromPreLogin, Fragment... fragments) {
        this.fragmentManager = fragmentManager;
        this.loyaltyCardListItems = new ArrayList<>();
        for (LoyaltyCard loyaltyCard : loyaltyCards) {
            this.loyaltyCardListItems.add(new LoyaltyCardListItem(loyaltyCard));
        }

        for (Fragment fragment : fragments) {
            this.loyaltyCardListItems.add(new LoyaltyCardListItem(fragment));
        }

        this.events = events;
        this.isFromPreLogin = isFromPreLogin;
    }

    /**
     * Applies a card row's state to its holder; called from onBindViewHolder and again on attach
     * while isToReset is set.
     */
    private void injectLoyaltyCardItem(LoyaltyCardViewHolder holder, LoyaltyCardListItem loyaltyCardListItem) {
        LoyaltyCard loyaltyCard = loyaltyCardListItem.loyaltyCard;
        if (loyaltyCard != null) {
            if (loyaltyCard.isFavourite()) {
                holder.favoriteIv.setVisibility(View.VISIBLE);
                holder.nonFavoriteIv.setVisibility(View.GONE);
            } else {
                int visibility = this.isFromPreLogin ? View.GONE : View.VISIBLE;
                holder.nonFavoriteIv.setVisibility(visibility);
                holder.favoriteIv.setVisibility(View.GONE);
            }

            Bitmap myBitmap = BitmapFactory.decodeFile(loyaltyCard.getFrontPhoto());
            holder.frontPhotoIv.setImageBitmap(myBitmap);

            // The previous listener is removed first, so a recycled holder carries only one. Each
            // new listener copies the front photo's layout-params height onto the action column so
            // the two stay the same height.
            holder.frontPhotoIv.removeOnLayoutChangeListener(holder.frontPhotoLayoutListener);
            holder.frontPhotoLayoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    ViewGroup.LayoutParams layoutParams = holder.cardManagerActionsLl.getLayoutParams();
                    layoutParams.height = holder.frontPhotoIv.getLayoutParams().height;
                    holder.cardManagerActionsLl.setLayoutParams(layoutParams);
                }
            };
            holder.frontPhotoIv.addOnLayoutChangeListener(holder.frontPhotoLayoutListener);

            // When there is no back photo, the bitmap is cleared and a plain color is painted, so
            // a recycled view does not keep an earlier card's back image.
            if (loyaltyCard.getBackPhoto() != null) {
                Bitmap bMap = BitmapFactory.decodeFile(loyaltyCard.getBackPhoto());
                holder.backPhotoIv.setImageBitmap(bMap);
            } else {
                holder.backPhotoIv.setImageBitmap(null);
                holder.backPhotoIv.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.colorForegroundDGROsu));
            }

            // On the back side, the action column is hidden only in pre-login mode; otherwise its
            // visibility is left as it was.
            if (loyaltyCardListItem.frontPhotoVisible) {
                holder.frontLl.setVisibility(View.VISIBLE);
                holder.backLl.setVisibility(View.GONE);
                holder.cardManagerActionsLl.setVisibility(View.VISIBLE);
            } else {
                holder.frontLl.setVisibility(View.GONE);
                holder.backLl.setVisibility(View.VISIBLE);
                if (isFromPreLogin) {
                    holder.cardManagerActionsLl.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The flag is cleared before committing, so further attaches do not replace the fragment again
     * until a detach sets it back. The container id is unique to this holder.
     */
    private void injectFragment(FragmentViewHolder holder, LoyaltyCardListItem loyaltyCardListItem) {
        if (loyaltyCardListItem.canDrawFragment) {
            loyaltyCardListItem.canDrawFragment = false;
            FragmentTransaction fragmentTransaction = FragmentTransactionUtils.beginTransaction(fragmentManager, fragmentManager);
            fragmentTransaction.replace(holder.frameLayout.getId(), loyaltyCardListItem.fragment, null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public int getItemCount() {
        return loyaltyCardListItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (loyaltyCardListItems.get(position).isFragment()) {
            return ViewType.getValue(ViewType.FRAGMENT);
        } else {
            return ViewType.getValue(ViewType.LOYALTY_CARD);
        }
    }

    /**
     * Only card rows bind here; fragment rows get their content in onViewAttachedToWindow.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoyaltyCardViewHolder) {
            LoyaltyCardListItem loyaltyCardListItem = loyaltyCardListItems.get(position);
            injectLoyaltyCardItem((LoyaltyCardViewHolder) holder, loyaltyCardListItem);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == ViewType.getValue(ViewType.FRAGMENT)) {
            view = LayoutInflaterHelper.inflate(parent, R.layout.loyalty_cards_list_item_wrapper_fragment, parent, false);
            return new FragmentViewHolder(view);
        } else {
            view = LayoutInflaterHelper.inflate(parent, R.layout.loyalty_cards_list_item, parent, false);
            // Each card holder gets its own callback object that reaches the adapter's list
            // through LoyaltyCardsListAdapter.this.
            return new LoyaltyCardViewHolder(view, events, new ListRefreshEvents() {
                @Override
                public void toggleLoyaltyCardPhoto(int position) {
                    // Flips the side and clears isToReset so the next detach keeps the flipped
                    // side; notifyItemChanged then rebinds the row. Example: front showing, swipe
                    // gives back with isToReset false; the first detach only re-arms isToReset,
                    // and the following detach returns the card to its front.
                    if (position != RecyclerView.NO_POSITION) {
                        LoyaltyCardListItem loyaltyCardListItem = LoyaltyCardsListAdapter.this.loyaltyCardListItems.get(position);
                        loyaltyCardListItem.frontPhotoVisible = !loyaltyCardListItem.frontPhotoVisible;
                        LoyaltyCardsListAdapter.this.loyaltyCardListItems.get(position).isToReset = false;
                        LoyaltyCardsListAdapter.this.notifyItemChanged(position);
                    }

                }

                @Override
                public void manageSwipeStart() {
                    // While a swipe runs, every fragment row loses its draw permission, so an
                    // attach during the swipe commits no transaction; a later detach of that
                    // fragment row grants it again.
                    for (LoyaltyCardListItem loyaltyCardListItem : LoyaltyCardsListAdapter.this.loyaltyCardListItems) {
                        if (loyaltyCardListItem.isFragment()) {
                            loyaltyCardListItem.canDrawFragment = false;
                        }
                    }
                }
            });
        }
    }

    /**
     * Fragment rows are placed here, and card rows are rebound only when isToReset is set, so a
     * flipped card keeps the side its last bind showed.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        LoyaltyCardListItem loyaltyCardListItem = loyaltyCardListItems.get(holder.getAdapterPosition());
        if (holder instanceof FragmentViewHolder) {
            injectFragment((FragmentViewHolder) holder, loyaltyCardListItem);
        } else {
            if (holder instanceof LoyaltyCardViewHolder && loyaltyCardListItem.isToReset) {
                injectLoyaltyCardItem((LoyaltyCardViewHolder) holder, loyaltyCardListItem);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // A fragment row may be drawn again on its next attach. A card row either returns to its
        // front or, right after a flip, just re-arms isToReset.
        LoyaltyCardListItem loyaltyCardListItem = loyaltyCardListItems.get(holder.getAdapterPosition());
        if (holder instanceof FragmentViewHolder) {
            loyaltyCardListItem.canDrawFragment = true;
        } else if (holder instanceof LoyaltyCardViewHolder) {
            if (loyaltyCardListItem.isToReset) {
                loyaltyCardListItem.frontPhotoVisible = true;
            } else {
                loyaltyCardListItem.isToReset = true;
            }
        }
    }

    /**
     * Looks up the row views once, then sends clicks and swipes to the two callback objects using
     * the holder's current adapter position.
     */
    public static class LoyaltyCardViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout frontLl, backLl;
        private ImageView frontPhotoIv, backPhotoIv, favoriteIv, nonFavoriteIv;

        private LinearLayout cardManagerActionsLl, editLayout, deleteLayout, setFavoriteLayout;
        private View.OnLayoutChangeListener frontPhotoLayoutListener;
        private CardView loyaltyCardItemCv;

        @SuppressLint("ClickableViewAccessibility")
        public LoyaltyCardViewHolder(@NonNull View itemView, LoyaltyCardItemEvents events, ListRefreshEvents refreshEvents) {
            super(itemView);
            loyaltyCardItemCv = itemView.findViewById(R.id.loyaltyCardItemCv);
            frontPhotoIv = itemView.findViewById(R.id.frontPhotoIv);
            backPhotoIv = itemView.findViewById(R.id.backPhotoIv);
            editLayout = itemView.findViewById(R.id.editLl);
            deleteLayout = itemView.findViewById(R.id.deleteLl);
            setFavoriteLayout = itemView.findViewById(R.id.favoriteLl);
            favoriteIv = itemView.findViewById(R.id.favoriteIv);
            nonFavoriteIv = itemView.findViewById(R.id.nonFavoriteIv);
            frontLl = itemView.findViewById(R.id.frontLl);
            backLl = itemView.findViewById(R.id.backLl);
            cardManagerActionsLl = itemView.findViewById(R.id.cardManagerActionsLl);

            // The card and the three action layouts are marked clickable before their touch and
            // click listeners are attached.
            loyaltyCardItemCv.setClickable(true);
            editLayout.setClickable(true);
            deleteLayout.setClickable(true);
            setFavoriteLayout.setClickable(true);

            // A tap opens details, a swipe start blocks fragment drawing, and a swipe end flips
            // the photo.
            AddSwipeAndClickTouchListener.EventsListener eventsListener = new AddSwipeAndClickTouchListener.EventsListener() {
                @Override
                public void onClickEvent() {
                    events.showLoyaltyCardDetails(getAdapterPosition());
                }

                @Override
                public void onSwipeEnd() {
                    refreshEvents.toggleLoyaltyCardPhoto(getAdapterPosition());
                }

                @Override
                public void onSwipeStart() {
                    refreshEvents.manageSwipeStart();
                }
            };

            // The card view is passed to the constructor and also given to attachTouchListener.
            AddSwipeAndClickTouchListener addSwipeAndClickTouchListener = new AddSwipeAndClickTouchListener(eventsListener, loyaltyCardItemCv);
            addSwipeAndClickTouchListener.attachTouchListener(loyaltyCardItemCv);

            editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    events.editLoyaltyCard(getAdapterPosition());
                }
            });
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    events.deleteLoyaltyCard(getAdapterPosition());
                }
            });

            setFavoriteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    events.setIsFavourite(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Hosts one fragment in a FrameLayout whose id is replaced with a new value for every holder
     * created.
     */
    public static class FragmentViewHolder extends RecyclerView.ViewHolder {
        /**
         * The counter is shared by all holders and starts at 10000, so the first container gets
         * 10001 and the next 10002. This lets FragmentTransaction.replace reach only one holder's
         * container.
         */
        static AtomicInteger atomicInteger = new AtomicInteger(10000);
        private FrameLayout frameLayout;

        public FragmentViewHolder(@NonNull View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.fragmentContainer);
            frameLayout.setId(createNewUniqueId());
        }

        public static int createNewUniqueId() {
            return atomicInteger.incrementAndGet();
        }
    }

    /**
     * Adds marginTop above the row at adapter position 0 only; every other row gets no offset.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int marginTop;

        public SpacesItemDecoration(int marginTop) {
            this.marginTop = marginTop;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int viewPosition = parent.getChildAdapterPosition(view);

            if (viewPosition == 0) {
                outRect.top = marginTop;
            }
        }

    }
}
