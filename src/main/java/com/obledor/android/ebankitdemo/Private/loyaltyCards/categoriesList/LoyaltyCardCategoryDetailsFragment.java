/*
 * Lists the loyalty cards of one category, the one the parent BaseLoyaltyCardsManagerFragment
 * reports as current, and hosts actions on that category. setupLoyaltyCardsList builds the
 * recycler adapter from the category's cards, restores or adjusts the scroll position, adds
 * spacing and rebuilds the bottom edit/delete menu; it runs from onCreateView and again from
 * refreshList. Card taps, edits, deletes and favourite toggles set the parent's current card and
 * hand navigation or updates to the parent. Scroll state is saved into the parent on pause and
 * cleared on destroy, and pre-login mode suppresses every change action.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.categoriesList;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.BaseLoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.LoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsList.LoyaltyCardsListAdapter;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsManagement.LoyaltyCardsAddEditCardFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.categoriesManagement.LoyaltyCardsAddEditCategoryFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;

import java.util.ArrayList;

import bottomsheet.BottomSheetItem;
import app.alert.ButtonClickListener;
import bottomsheet.BottomSheetMenuDialogFragment;

public class LoyaltyCardCategoryDetailsFragment extends BaseFragment
        implements LoyaltyCardsListAdapter.LoyaltyCardItemEvents {

    /**
     * Argument key for the pre-login flag, read back in onCreateView.
     */
    private static final String IS_FROM_PRE_LOGIN = "isFromPreLogin";

    /**
     * Static, so it outlives the fragment instance: set by setIsFavourite and consumed by the next
     * setupLoyaltyCardsList in any instance.
     */
    private static boolean favoriteWasChanged = false;

    private BaseLoyaltyCardsManagerFragment.LoyaltyCardsByCategory actualCategoryInfo;

    private BaseLoyaltyCardsManagerFragment managerFragment;

    private LoyaltyCardsListAdapter adapter;

    private LoyaltyCardsListAdapter.SpacesItemDecoration spacesItemDecoration;

    private SuperRecyclerView loyaltyCardsSrv;

    private FrameLayout bottomTabsFl;

    private boolean isFromPreLogin = false;

    /**
     * @return a new instance of {@link LoyaltyCardCategoryDetailsFragment}.
     */
    public static LoyaltyCardCategoryDetailsFragment newInstance(boolean isFromPreLogin) {
        LoyaltyCardCategoryDetailsFragment fragment = new LoyaltyCardCategoryDetailsFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_FROM_PRE_LOGIN, isFromPreLogin);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupLoyaltyCardsList() {
        // Without category info there is nothing to list, so the screen leaves at once.
        if (actualCategoryInfo == null) {
            managerFragment.callPreviousScreen();
            return;
        }

        // The cast requires the category to hold its cards in an ArrayList.
        final ArrayList<LoyaltyCard> loyaltyCards = (ArrayList<LoyaltyCard>) actualCategoryInfo.getLoyaltyCards();

        loyaltyCardsSrv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // An empty category gets the empty-results fragment in addition to the other-actions
        // fragment.
        if (loyaltyCards.isEmpty()) {
            adapter = new LoyaltyCardsListAdapter(getChildFragmentManager(), loyaltyCards, LoyaltyCardCategoryDetailsFragment.this,
                    isFromPreLogin,
                    LoyaltyCategoryEmptyResultsFragment.newInstance(),
                    LoyaltyCardCategoryDetailsOtherActionsFragment.newInstance());
            loyaltyCardsSrv.setAdapter(adapter);
        } else {
            adapter = new LoyaltyCardsListAdapter(getChildFragmentManager(), loyaltyCards, LoyaltyCardCategoryDetailsFragment.this,
                    isFromPreLogin,
                    LoyaltyCardCategoryDetailsOtherActionsFragment.newInstance());
            loyaltyCardsSrv.setAdapter(adapter);
        }

        // After a favourite toggle, the index of the manager's card goes to scrollToPosition
        // instead of restoring saved scroll state. index is -1 when that card is not in this list.
        if (favoriteWasChanged) {
            // Reset before use so only the first list build after a toggle scrolls to the card.
            favoriteWasChanged = false;
            int index = loyaltyCards.indexOf(managerFragment.getManagerLoyaltyCard());
            loyaltyCardsSrv.getRecyclerView().scrollToPosition(index);
        } else {
            Parcelable savedRecyclerListState = managerFragment.getScrollInstanceState(BaseLoyaltyCardsManagerFragment.LoyaltyCardsManagerScreens.LOYALTY_CARD_CATEGORY_DETAILS_SCREEN);
            if (savedRecyclerListState != null && loyaltyCardsSrv.getRecyclerView().getLayoutManager() != null) {
                loyaltyCardsSrv.getRecyclerView().getLayoutManager().onRestoreInstanceState(savedRecyclerListState);
            }
        }

        int spacing = getResources().getDimensionPixelSize(R.dimen.loyalty_card_spacing);
        // The previous decoration is removed first, since refreshList calls this again and
        // decorations would otherwise stack their spacing.
        if (spacesItemDecoration != null) {
            loyaltyCardsSrv.getRecyclerView().removeItemDecoration(spacesItemDecoration);
        }
        spacesItemDecoration = new LoyaltyCardsListAdapter.SpacesItemDecoration(spacing);
        loyaltyCardsSrv.getRecyclerView().addItemDecoration(spacesItemDecoration);

        setupBottomTabs();
    }

    @Override
    public void deleteLoyaltyCard(int position) {
        // position indexes the category's card list in the same order that was given to the
        // adapter.
        LoyaltyCard selectedCard = actualCategoryInfo.getLoyaltyCards().get(position);

        // Deleting needs the full LoyaltyCardsManagerFragment, so the downcast happens only
        // outside pre-login mode.
        if (!isFromPreLogin) {
            ((LoyaltyCardsManagerFragment) managerFragment).deleteLoyaltyCard(selectedCard);
        }
    }

    @Override
    public void editLoyaltyCard(int position) {
        LoyaltyCard selectedCard = actualCategoryInfo.getLoyaltyCards().get(position);
        // The card is stored in the parent before navigating, and the editor is opened in edit
        // state.
        managerFragment.setManagerLoyaltyCard(selectedCard);
        managerFragment.callLoyaltyCardsAddEditCardFragment(LoyaltyCardsAddEditCardFragment.AddEditCardState.EDIT_CARD_STATE, null);
    }

    @Override
    public void formatToolbarIcons() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startScrollableToolbar(BaseActivity.ToolbarIcon.backWhite, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    managerFragment.callPreviousScreen();
                }
            });
            // The toolbar background uses the category's photo only when category info is present.
            if (actualCategoryInfo != null) {
                ((BaseActivity) getActivity()).setToolbarBackground(actualCategoryInfo.getCategory().getCategoryPhoto());
            }
            hideSearch();
            hideCart();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        formatToolbarIcons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SuperRelativeLayout view = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_loyalty_card_category_details, container, false);

        loyaltyCardsSrv = (SuperRecyclerView) view.findViewById(R.id.loyaltyCardsSrv);
        bottomTabsFl = (FrameLayout) view.findViewById(R.id.bottomTabsFl);

        managerFragment = (BaseLoyaltyCardsManagerFragment) getParentFragment();

        if (managerFragment != null) {
            managerFragment.setActualFragment(this);
            // The current category comes from the parent before the list is built from it.
            this.actualCategoryInfo = managerFragment.getActualCategoryInfo();
        }

        // Arguments are read before setupLoyaltyCardsList, which passes the flag to the adapter
        // and uses it for the bottom tabs.
        if (getArguments() != null) {
            isFromPreLogin = getArguments().getBoolean(IS_FROM_PRE_LOGIN);
        }

        setupLoyaltyCardsList();

        view.hideLoadingView();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both saved scroll states for this screen are cleared, so a later instance starts at the
        // top instead of a stale position.
        managerFragment.setScrollInstanceState(BaseLoyaltyCardsManagerFragment.LoyaltyCardsManagerScreens.LOYALTY_CARD_CATEGORY_DETAILS_SCREEN, null);
        managerFragment.setCategoriesScrollInstanceState(BaseLoyaltyCardsManagerFragment.LoyaltyCardsManagerScreens.LOYALTY_CARD_CATEGORY_DETAILS_SCREEN, null);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saved per screen in the parent so setupLoyaltyCardsList can restore it when this list is
        // rebuilt.
        if (loyaltyCardsSrv.getRecyclerView().getLayoutManager() != null)
            managerFragment.setScrollInstanceState(BaseLoyaltyCardsManagerFragment.LoyaltyCardsManagerScreens.LOYALTY_CARD_CATEGORY_DETAILS_SCREEN, loyaltyCardsSrv.getRecyclerView().getLayoutManager().onSaveInstanceState());
        hideActualTopAlert();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Asks the parent to rebuild its cards-by-category list on every resume.
        managerFragment.setupLoyaltyCardsByCategoriesList();

        if (actualCategoryInfo != null)
            setActionBarTitle(actualCategoryInfo.getCategory().getCategoryName());
    }

    public void refreshList() {

        // Takes the parent's current category again before rebuilding, so changes made there
        // appear in the list.
        if (managerFragment != null)
            this.actualCategoryInfo = managerFragment.getActualCategoryInfo();

        setupLoyaltyCardsList();
    }

    @Override
    public void setIsFavourite(int position) {
        if (!isFromPreLogin) {
            // The flag is set before the update so the rebuilt list scrolls to this card.
            favoriteWasChanged = true;

            LoyaltyCard selectedCard = actualCategoryInfo.getLoyaltyCards().get(position);
            // The flag flips in place on the listed card, which is also stored as the parent's
            // current card for the update.
            selectedCard.setFavourite(!selectedCard.isFavourite());
            managerFragment.setManagerLoyaltyCard(selectedCard);
            ((LoyaltyCardsManagerFragment) managerFragment).updateLoyaltyCard();
        }
    }

    @Override
    public void showLoyaltyCardDetails(int position) {
        LoyaltyCard selectedCard = actualCategoryInfo.getLoyaltyCards().get(position);
        managerFragment.setManagerLoyaltyCard(selectedCard);
        managerFragment.callLoyaltyCardDetails();
    }

    /**
     * Puts the given card back at its index and redraws that row. The card must equal one in the
     * list, since indexOf returns -1 otherwise and set rejects that index.
     */
    public void updateFavoriteFailed(LoyaltyCard card) {
        int pos = actualCategoryInfo.getLoyaltyCards().indexOf(card);

        actualCategoryInfo.getLoyaltyCards().set(pos, card);

        adapter.notifyItemChanged(pos);
    }

    private BottomSheetMenuDialogFragment getSelectionTabView() {

        ArrayList<BottomSheetItem> items = new ArrayList<>();

        // Default categories get edit and delete only when they are not the session's main
        // category; others always get both. For the main category the list stays empty and null is
        // returned, so setupBottomTabs hides the bar.
        if (actualCategoryInfo.getCategory().isDefaultCategory()) {
            if (actualCategoryInfo.getCategory().getDefaultId() != SessionInformation.getSingleton().getMainLoyaltyCardCategory().getDefaultId()) {
                items.add(getEditButton());
                items.add(getDeleteButton());
            }
        } else {
            items.add(getEditButton());
            items.add(getDeleteButton());
        }

        BottomSheetMenuDialogFragment menuFragment = null;

        if (!items.isEmpty())
            menuFragment = BottomSheetMenuDialogFragment.newInstance(items);

        return menuFragment;
    }

    private void setupBottomTabs() {
        BottomSheetMenuDialogFragment fragment = getSelectionTabView();

        // The bar is also hidden in pre-login mode, even when the menu has items.
        if (fragment == null || isFromPreLogin) {
            bottomTabsFl.setVisibility(View.GONE);
        } else {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // replace swaps out any menu from an earlier setup, since this runs on every list
            // rebuild.
            transaction.replace(R.id.bottomTabsFl, fragment, null);
            transaction.commit();

            bottomTabsFl.setVisibility(View.VISIBLE);
        }
    }

    private BottomSheetItem getEditButton() {
        BottomSheetItem button;

        ButtonClickListener clickListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                // Stores the current category in the parent, then opens the category editor in
                // edit state.
                if (!isFromPreLogin) {
                    managerFragment.setManagerLoyaltyCardCategory(actualCategoryInfo.getCategory());
                    managerFragment.callLoyaltyCardAddEditCategory(LoyaltyCardsAddEditCategoryFragment.AddEditCategoryState.EDIT_CATEGORY_STATE);
                }
            }
        };

        button = new BottomSheetItem(getResources().getString(R.string.loyalty_card_delete_button), clickListener, R.drawable.ic_delete);

        return button;
    }

    private BottomSheetItem getDeleteButton() {

        BottomSheetItem button;

        ButtonClickListener clickListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                // Deleting the category is left to the parent, and happens only outside pre-login
                // mode.
                if (!isFromPreLogin) {
                    ((LoyaltyCardsManagerFragment) managerFragment).deleteLoyaltyCardCategory(actualCategoryInfo.getCategory());
                }
            }
        };

        button = new BottomSheetItem(getResources().getString(R.string.loyalty_card_edit_button), clickListener, R.drawable.ic_edit);

        return button;
    }
}
