/*
 * Runs the pre-login loyalty cards section. When created it asks LoyaltyCardsPresenter for the
 * user's cards, and through the LoyaltyCardsView callbacks it picks which child screen to show in
 * the loyalty_cards_frame container. Cards are filtered to those marked for pre-login display. If
 * none are left it shows the no-cards screen; otherwise it stores a copy of the list and opens the
 * list screen. Each screen switch replaces the container's child and pushes a screen id onto the
 * navigation stack kept by the base manager. Loading indicators are forwarded to the parent
 * PreLoginManagerFragment, and the window's fullscreen flags are cleared while this fragment is
 * shown and set again on destroy.
 */
package com.obledor.android.ebankitdemo.Public.preLogin.loyaltyCards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.core.features.presenters.loyaltyCards.LoyaltyCardsPresenter;
import com.obledor.android.core.features.views.loyaltyCards.LoyaltyCardsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.BaseCardsManageFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.BaseLoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsList.LoyaltyCardDetailsFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsList.LoyaltyCardsListFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.categoriesList.LoyaltyCardCategoryDetailsFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.categoriesList.LoyaltyCardsListWithCategoriesFragment;
import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginManagerFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;

import java.util.ArrayList;
import java.util.UUID;

import moxy.presenter.InjectPresenter;

public class LoyaltyCardsPreLoginManagerFragment extends BaseLoyaltyCardsManagerFragment implements LoyaltyCardsView {

    /**
     * Parent fragment, cast in onCreate. showLoading and hideLoading forward to it, so they need
     * onCreate to have run first.
     */
    private PreLoginManagerFragment managerFragment;
    /**
     * Set to true by getPreLoginLoyaltyCardsList once a fetched list is non-empty, even if no card
     * in it is marked for pre-login. It is never set back to false, and it is passed to the
     * no-cards screen to choose its texts.
     */
    private boolean hasLoyaltyCardsStored = false;
    /**
     * Assigned by the presenters binder with a new LoyaltyCardsPresenter; it is package-private so
     * that binder can write to it.
     */
    @InjectPresenter
    LoyaltyCardsPresenter loyaltyCardsPresenter;

    /**
     * Example: 3 fetched cards, one with isShowPreLogin true, give a list of that one card and set
     * the flag. An empty input returns an empty list and leaves the flag unchanged. The input list
     * itself is not modified.
     */
    private ArrayList<LoyaltyCard> getPreLoginLoyaltyCardsList(ArrayList<LoyaltyCard> loyaltyCards) {
        ArrayList<LoyaltyCard> preLoginLoyaltyCards = new ArrayList<>();
        if (!loyaltyCards.isEmpty()) {
            hasLoyaltyCardsStored = true;
            for (LoyaltyCard loyaltyCard : loyaltyCards) {
                if (loyaltyCard.isShowPreLogin())
                    preLoginLoyaltyCards.add(loyaltyCard);
            }
        }
        return preLoginLoyaltyCards;
    }
    
    public static LoyaltyCardsPreLoginManagerFragment newInstance() {
        return new LoyaltyCardsPreLoginManagerFragment();
    }

    @Override
    public void callLoyaltyCardCategoryDetails() {
        // replace removes the current child of the container. commit only schedules the
        // transaction, so the new child may not be attached yet when the screen id is pushed.
        LoyaltyCardCategoryDetailsFragment loyaltyCardCategoryDetailsFragment = LoyaltyCardCategoryDetailsFragment.newInstance(true);
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(R.id.loyalty_cards_frame, loyaltyCardCategoryDetailsFragment, null);
        transaction.commit();
        getNavigationStack().push(LoyaltyCardsManagerScreens.LOYALTY_CARD_CATEGORY_DETAILS_SCREEN);
    }

    @Override
    public void callLoyaltyCardDetails() {
        LoyaltyCardDetailsFragment loyaltyCardDetailsFragment = LoyaltyCardDetailsFragment.newInstance(true);
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(R.id.loyalty_cards_frame, loyaltyCardDetailsFragment, null);
        transaction.commit();
        getNavigationStack().push(LoyaltyCardsManagerScreens.LOYALTY_CARDS_DETAILS_SCREEN);
    }

    /**
     * Passes the flag as it stands at call time. After a successful fetch the filter has already
     * run; after a failed fetch the flag is still false unless an earlier fetch set it.
     */
    public void callLoyaltyCardsInitialScreenNoCardsFragment() {
        LoyaltyCardsPreLoginInitialScreenNoCardsFragment noLoyaltyCardsInitialScreenFragment =
                LoyaltyCardsPreLoginInitialScreenNoCardsFragment.newInstance(hasLoyaltyCardsStored);
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(R.id.loyalty_cards_frame, noLoyaltyCardsInitialScreenFragment, null);
        transaction.commit();
        getNavigationStack().push(LoyaltyCardsManagerScreens.LOYALTY_CARDS_INITIAL_SCREEN_NO_CARDS);
    }

    @Override
    public void callLoyaltyCardsListFragment() {
        LoyaltyCardsListFragment loyaltyCardsListFragment = LoyaltyCardsListFragment.newInstance(true);
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(R.id.loyalty_cards_frame, loyaltyCardsListFragment, null);
        transaction.commit();
        getNavigationStack().push(LoyaltyCardsManagerScreens.LOYALTY_CARDS_SCREEN_LIST);
    }

    @Override
    public void callLoyaltyCardsListWithCategories() {
        LoyaltyCardsListWithCategoriesFragment loyaltyCardsListWithCategoriesFragment = LoyaltyCardsListWithCategoriesFragment.newInstance(true);
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(R.id.loyalty_cards_frame, loyaltyCardsListWithCategoriesFragment, null);
        transaction.commit();
        getNavigationStack().push(LoyaltyCardsManagerScreens.LOYALTY_CARDS_WITH_CATEGORIES_LIST_SCREEN);
    }

    @Override
    public void hideLoading() {
        managerFragment.hideLoadingView();
    }

    @Override
    public void onAddLoyaltyCardCategoryFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onAddLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategories) {

    }

    @Override
    public void onAddLoyaltyCardFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onAddLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCards) {

    }

    /**
     * Always steps back within this section and reports the back press as handled.
     */
    @Override
    public boolean onBackPressed() {
        callPreviousScreen();
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be set before any showLoading or hideLoading call, since both forward to
        // it.
        managerFragment = (PreLoginManagerFragment) LoyaltyCardsPreLoginManagerFragment.this.getParentFragment();
        // Hands the presenter to the base manager before the fetch below.
        setLoyaltyCardsPresenter(loyaltyCardsPresenter);
        // Requests the cards with an empty input. The first child screen is chosen in the
        // get-cards callbacks further down.
        loyaltyCardsPresenter.getLoyaltyCards(new BaseInput());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SuperRelativeLayout superRelativeLayout = (SuperRelativeLayout) inflater.inflate(R.layout.loyalty_cards_pre_login_fragment_manager, container, false);
        // Hides the layout's own loading view; hideLoading below covers the parent's indicator.
        superRelativeLayout.hideLoadingView();
        if (getActivity() != null) {
            // Both window flags are cleared while this section is shown; onDestroy adds them back.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            if (getActivity() instanceof BaseActivity) {
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPreviousScreen();
                    }
                };
                ((BaseActivity) getActivity()).startScrollableToolbar(BaseActivity.ToolbarIcon.backWhite, null,
                        onClickListener);
            }
        }
        hideLoading();
        return superRelativeLayout;
    }

    @Override
    public void onDeleteLoyaltyCardCategoryFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onDeleteLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategories) {

    }

    @Override
    public void onDeleteLoyaltyCardFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onDeleteLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCards) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            // Sets again the flags cleared in onCreateView. This is skipped when the fragment is
            // no longer attached to an activity.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onGetLoyaltyCardCategoriesFailed(String message, ErrorObj errorObj) {
        // On failure the user gets the no-cards screen first and then a general error message at
        // the top.
        callLoyaltyCardsInitialScreenNoCardsFragment();
        showDialogTopErrorMessage(getString(R.string.general_error));
    }

    @Override
    public void onGetLoyaltyCardCategoriesSuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategories, LoyaltyCardsPresenter.Filters filter) {
        // Only the unfiltered category result is stored; results for other filters are ignored
        // here.
        if (filter == LoyaltyCardsPresenter.Filters.CATEGORIES_NO_FILTER) {
            setAllCardCategories(loyaltyCardCategories);
        }
    }

    @Override
    public void onGetLoyaltyCardCategoryByCategoryId(LoyaltyCardCategory loyaltyCardCategory) {
        // Only a current child that extends BaseCardsManageFragment receives the category; any
        // other child ignores it.
        Fragment fragment = getActualFragment();
        if (fragment instanceof BaseCardsManageFragment) {
            ((BaseCardsManageFragment) fragment).setCategoryName(loyaltyCardCategory);
        }
    }

    @Override
    public void onGetLoyaltyCardsFailed(String message, ErrorObj errorObj) {
        callLoyaltyCardsInitialScreenNoCardsFragment();
        showDialogTopErrorMessage(getString(R.string.general_error));
    }

    @Override
    public void onGetLoyaltyCardsSuccess(ArrayList<LoyaltyCard> loyaltyCards, LoyaltyCardsPresenter.Filters filter, UUID currentCategoryUUID) {
        switch (filter) {
            // After the initial screen starts, control falls into default and breaks, so the
            // by-category code is not reached.
            case LOYALTY_CARDS_NO_FILTER:
                startLoyaltyCardsInitialScreen(getPreLoginLoyaltyCardsList(loyaltyCards));
            default:
                break;
            case LOYALTY_CARDS_BY_CATEGORY:
                LoyaltyCardCategory category = getLoyaltyCardCategoryByUUID(currentCategoryUUID);
                // A category not found by its UUID is never added. Example: the session's main
                // category has defaultId 5 and the found category also has defaultId 5. It is
                // skipped when its card list is empty or null and added when it holds 2 cards. A
                // category with any other defaultId is added even with no cards, as is any
                // category when the session has no main category.
                if (category != null && (SessionInformation.getSingleton().getMainLoyaltyCardCategory() == null || category.getDefaultId() != SessionInformation.getSingleton().getMainLoyaltyCardCategory().getDefaultId() || (loyaltyCards != null && !loyaltyCards.isEmpty()))) {
                    LoyaltyCardsByCategory loyaltyCardsByCategory = new LoyaltyCardsByCategory(category, loyaltyCards);
                    getLoyaltyCardsByCategories().add(loyaltyCardsByCategory);
                }
                // The category list screen is refreshed on every by-category result, whether or
                // not a category was added.
                Fragment fragment = getActualFragment();
                if (fragment instanceof LoyaltyCardsListWithCategoriesFragment) {
                    ((LoyaltyCardsListWithCategoriesFragment) fragment).refreshList();
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideMic();
        setActionBarTitle(getResources().getString(R.string.loyalty_cards_title));
    }

    @Override
    public void onUpdateLoyaltyCardCategoryFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onUpdateLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategories) {

    }

    @Override
    public void onUpdateLoyaltyCardFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onUpdateLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCards) {

    }

    @Override
    public void showLoading() {
        managerFragment.showLoadingView();
    }

    @Override
    public void startLoyaltyCardsInitialScreen(ArrayList<LoyaltyCard> preLoginLoyaltyCardsList) {
        // A null or empty list leads to the no-cards screen, whose texts depend on
        // hasLoyaltyCardsStored.
        if (preLoginLoyaltyCardsList == null || preLoginLoyaltyCardsList.isEmpty()) {
            callLoyaltyCardsInitialScreenNoCardsFragment();
        } else {
            // Stores a shallow copy, so later changes to the caller's list do not change the
            // stored list, though the card objects are shared.
            this.setLoyaltyCardsList((ArrayList<LoyaltyCard>) preLoginLoyaltyCardsList.clone());
            callLoyaltyCardsListFragment();
        }
    }
}
