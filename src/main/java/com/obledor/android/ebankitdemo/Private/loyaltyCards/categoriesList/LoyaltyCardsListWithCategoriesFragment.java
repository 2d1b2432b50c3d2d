/*
 * Main loyalty cards screen, made of a horizontal slider of every card, a horizontal slider of
 * categories, and a suggested-cards child fragment. The parent manager fragment supplies the card
 * and category lists, and this screen registers itself with the manager as the current fragment.
 * Both sliders' scroll states are saved to the manager in onPause and restored when the lists are
 * set up, keyed by this screen. The isFromPreLogin argument hides the cart and the add-card button
 * and picks a back icon instead of the menu icon. Taps on cards, categories, suggested cards or
 * the add controls are forwarded to the manager, which opens the matching screen.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.categoriesList;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.BaseLoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsList.SlideLoyaltyCardsListAdapter;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsManagement.LoyaltyCardsAddEditCardFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.suggestedCards.LoyaltySuggestedCardsListAdapter;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.suggestedCards.LoyaltySuggestedCardsListFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;

import java.util.List;

/**
 * Screen to see all user's loyalty cards with their categories
 */

public class LoyaltyCardsListWithCategoriesFragment extends BaseFragment implements SlideLoyaltyCategoriesListAdapter.CategoriesSliderEvents, SlideLoyaltyCardsListAdapter.CardSlideEvents {
    private static final String IS_FROM_PRE_LOGIN = "isFromPreLogin";
    /**
     * Static, so it is shared across instances. When true, the next card list setup scrolls to the
     * manager's current card instead of restoring the saved scroll, and then clears itself so this
     * happens once.
     */
    private static boolean favoriteWasChanged = false;

    private BaseLoyaltyCardsManagerFragment managerFragment;

    private RecyclerView loyaltyCardsRv;
    private RecyclerView categoriesRv;

    private List<LoyaltyCard> allLoyaltyCards;

    private boolean isFromPreLogin;

    /**
     * Builds a new listener on each call; it is used for both the cart icon and the add-category
     * text, and both open the manager's card list screen.
     */
    private View.OnClickListener goToLoyaltyCardsListListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getManagerFragment(LoyaltyCardsListWithCategoriesFragment.this).callLoyaltyCardsListFragment();
            }
        };
    }

    /**
     * The flag travels in the arguments Bundle, so it is still available when Android recreates
     * the fragment.
     */
    public static LoyaltyCardsListWithCategoriesFragment newInstance(boolean isFromPreLogin) {
        LoyaltyCardsListWithCategoriesFragment fragment = new LoyaltyCardsListWithCategoriesFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_FROM_PRE_LOGIN, isFromPreLogin);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupCategoriesList(){
        // Uses the manager's list directly, so a position reported by the adapter matches
        // get(position) in onShowCategoryDetails.
        SlideLoyaltyCategoriesListAdapter adapter = new SlideLoyaltyCategoriesListAdapter(managerFragment.getLoyaltyCardsByCategories(), this);
        categoriesRv.setAdapter(adapter);

        Parcelable parcelable = managerFragment.getCategoriesScrollInstanceState(BaseLoyaltyCardsManagerFragment.LoyaltyCardsManagerScreens.LOYALTY_CARDS_WITH_CATEGORIES_LIST_SCREEN);
        // The layout manager is set in onCreateView, before any call to this method.
        if(parcelable != null && categoriesRv.getLayoutManager() != null) {
            categoriesRv.getLayoutManager().onRestoreInstanceState(parcelable);
        }
    }

    private void setupLoyaltyCardsList(){
        SlideLoyaltyCardsListAdapter adapter = new SlideLoyaltyCardsListAdapter(allLoyaltyCards, this);

        loyaltyCardsRv.setAdapter(adapter);

        if(favoriteWasChanged){
            favoriteWasChanged = false;
            // indexOf relies on the card's equals; for example, if the current card is fourth in
            // the list, the slider scrolls to index 3.
            int indexOfCard = allLoyaltyCards.indexOf(managerFragment.getManagerLoyaltyCard());
            loyaltyCardsRv.scrollToPosition(indexOfCard);
        } else {
            Parcelable parcelable = managerFragment.getScrollInstanceState(BaseLoyaltyCardsManagerFragment.LoyaltyCardsManagerScreens.LOYALTY_CARDS_WITH_CATEGORIES_LIST_SCREEN);
            if(parcelable != null && loyaltyCardsRv.getLayoutManager() != null) {
                loyaltyCardsRv.getLayoutManager().onRestoreInstanceState(parcelable);
            }
        }
    }

    /**
     * Uses replace, so re-creating the view puts one suggested-cards fragment in the container
     * rather than stacking another.
     */
    private void setupSuggestedCardsFragment() {
        LoyaltySuggestedCardsListFragment suggestedCardsListFragment = LoyaltySuggestedCardsListFragment.newInstance();
        suggestedCardsListFragment.setAdapterListener(new LoyaltySuggestedCardsListAdapter.ListEvents() {
            @Override
            public void selectCard(BaseLoyaltyCardsManagerFragment.SuggestedLoyaltyCard card) {
                // The manager's card is cleared so the add screen starts fresh, with the chosen
                // suggested card as its only input.
                getManagerFragment(LoyaltyCardsListWithCategoriesFragment.this).setManagerLoyaltyCard(null);
                getManagerFragment(LoyaltyCardsListWithCategoriesFragment.this).callLoyaltyCardsAddEditCardFragment(LoyaltyCardsAddEditCardFragment.AddEditCardState.ADD_CARD_STATE, card);
            }
        });

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(R.id.suggestedCardsFragment, suggestedCardsListFragment, null);
        transaction.commit();
    }

    @Override
    public void formatToolbarIcons() {
        if(getActivity() != null){

            // The cart is hidden before login, yet its click listener is still attached below.
            if (isFromPreLogin) {
                hideCart();
            } else {
                showCart(true);
            }

            showSearch();
            getActivity().findViewById(R.id.ivCart).setOnClickListener(goToLoyaltyCardsListListener());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cast to SuperRelativeLayout so the loading view can be hidden once the manager data is
        // available.
        SuperRelativeLayout view = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_loyalty_cards_with_categories, container, false);

        loyaltyCardsRv = view.findViewById(R.id.loyaltyCardsRecyclerView);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        loyaltyCardsRv.setLayoutManager(llm);
        // Nested scrolling is turned off on both sliders so vertical scrolling is left to the
        // outer NestedScrollView.
        loyaltyCardsRv.setNestedScrollingEnabled(false);

        categoriesRv = view.findViewById(R.id.categoriesRv);
        LinearLayoutManager llm2 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        categoriesRv.setLayoutManager(llm2);
        categoriesRv.setNestedScrollingEnabled(false);

        TextView addCategoryTv = view.findViewById(R.id.addCategoryTv);

        // managerFragment must be set here, before setupLoyaltyCardsList and setupCategoriesList
        // run below.
        this.managerFragment = (BaseLoyaltyCardsManagerFragment) getParentFragment();

        if(managerFragment != null) {
            managerFragment.setActualFragment(this);
            allLoyaltyCards = managerFragment.getLoyaltyCardsList();
            view.hideLoadingView();
        }

        if(getArguments() != null){
            this.isFromPreLogin = getArguments().getBoolean(IS_FROM_PRE_LOGIN);
        }

        addCategoryTv.setOnClickListener(goToLoyaltyCardsListListener());

        // The lists are built from the manager's data as it stands now; refreshList repeats this
        // when that data changes later.
        setupLoyaltyCardsList();
        setupCategoriesList();

        // The goBackBtn view serves as the add-card button. It is hidden before login; otherwise
        // it opens the add screen with no card and no suggestion.
        Button savePaymentMethodBtn = view.findViewById(R.id.goBackBtn);

        if (isFromPreLogin) {
            savePaymentMethodBtn.setVisibility(View.GONE);
        } else {
            savePaymentMethodBtn.setVisibility(View.VISIBLE);
            savePaymentMethodBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getManagerFragment(LoyaltyCardsListWithCategoriesFragment.this).setManagerLoyaltyCard(null);
                    getManagerFragment(LoyaltyCardsListWithCategoriesFragment.this).callLoyaltyCardsAddEditCardFragment(LoyaltyCardsAddEditCardFragment.AddEditCardState.ADD_CARD_STATE, null);
                }
            });
        }

        NestedScrollView nestedScrollView = view.findViewById(R.id.container);

        nestedScrollView.setFocusableInTouchMode(true);
        // Lets the scroll container take focus before its children, so focus does not land first
        // on an inner view.
        nestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        setupSuggestedCardsFragment();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Both states are saved only when both sliders have layout managers, which onCreateView
        // always sets.
        if (loyaltyCardsRv.getLayoutManager() != null && categoriesRv.getLayoutManager() != null) {
            managerFragment.setScrollInstanceState(BaseLoyaltyCardsManagerFragment.LoyaltyCardsManagerScreens.LOYALTY_CARDS_WITH_CATEGORIES_LIST_SCREEN, loyaltyCardsRv.getLayoutManager().onSaveInstanceState());
            managerFragment.setCategoriesScrollInstanceState(BaseLoyaltyCardsManagerFragment.LoyaltyCardsManagerScreens.LOYALTY_CARDS_WITH_CATEGORIES_LIST_SCREEN, categoriesRv.getLayoutManager().onSaveInstanceState());
        }

        hideActualTopAlert();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Before login the toolbar shows a white back icon; otherwise it shows the menu icon.
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity) getActivity()).startScrollableToolbar(isFromPreLogin ? BaseActivity.ToolbarIcon.backWhite : BaseActivity.ToolbarIcon.menu);
        }

        setActionBarTitle(getString(R.string.screen_title_loyalty_cards));
        formatToolbarIcons();

        // Runs on every resume, so the manager's by-category list is rebuilt each time the screen
        // returns.
        managerFragment.setupLoyaltyCardsByCategoriesList();
    }

    @Override
    public void onShowCategoryDetails(int position) {
        managerFragment.setActualCategoryInfo(managerFragment.getLoyaltyCardsByCategories().get(position));
        managerFragment.callLoyaltyCardCategoryDetails();
    }

    @Override
    public void onShowCardDetails(int position) {
        // The position comes from the card adapter, which was built over allLoyaltyCards, so the
        // index lines up.
        managerFragment.setManagerLoyaltyCard(allLoyaltyCards.get(position));
        managerFragment.callLoyaltyCardDetails();
    }

    /**
     * Rebuilds the loyalty cards and categories lists.
     */
    public void refreshList() {
        setupLoyaltyCardsList();
        setupCategoriesList();
    }

    /**
     * Static accessor used by the anonymous listeners to reach the manager through the outer
     * instance.
     */
    public static BaseLoyaltyCardsManagerFragment getManagerFragment(LoyaltyCardsListWithCategoriesFragment fragment) {
        return fragment.managerFragment;
    }
}
