/*
 * Shows the loyalty cards held by the parent manager fragment in a recycler view and narrows them
 * as the user types in a search field. onCreateView reads the pre-login flag, inflates the
 * matching layout and takes the parent as the manager along with its card list. It then wires the
 * buttons and calls setupLoyaltyCardsList, which restores an earlier query and scroll position, or
 * jumps to a card whose favourite flag was just toggled. Row events from the adapter resolve
 * positions against actualLoyaltyCardsList, the list currently shown, and hand the chosen card to
 * the manager before asking it for the next screen. The query and scroll state are stored on the
 * manager, and favoriteWasChanged is static, so it is shared by every instance.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsList;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.core.utils.collections.IPredicate;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.BaseLoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.LoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsManagement.LoyaltyCardsAddEditCardFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import strings.StringUtils2;

import java.util.ArrayList;

/**
 * Presents the loyalty cards list.
 * <p>A card can be selected from this list in order to see its details.
 * Cards can be added, edited, deleted and marked as favourite.
 * <p>The list can be filtered by name, barcode or number through the search field.
 */
public class LoyaltyCardsListFragment extends BaseFragment implements LoyaltyCardsListAdapter.LoyaltyCardItemEvents {
    /**
     * Holds the card list, the selected card, the search text and the scroll state; it is assigned
     * only when this fragment is nested in a parent.
     */
    private BaseLoyaltyCardsManagerFragment managerFragment;
    private ArrayList<LoyaltyCard> loyaltyCardsList = new ArrayList<>();
    /**
     * The list the adapter shows, so every adapter position indexes into it. It is either the same
     * object as loyaltyCardsList or a filtered, sorted copy.
     */
    private ArrayList<LoyaltyCard> actualLoyaltyCardsList = new ArrayList<>();
    private boolean isFromPreLogin;
    private LoyaltyCardsListAdapter adapter;
    private ImageView searchIv;
    private ImageView clearSearchIv;
    /**
     * Argument key for the flag that newInstance writes and onCreateView reads.
     */
    public static final String PRELOGIN_MODE = "isPrelogin";
    private TextView emptyResultsView;
    private SuperRecyclerView recyclerView;
    /**
     * Set in setIsFavourite and cleared by the next setupLoyaltyCardsList, which then scrolls to
     * the manager's card instead of restoring the saved scroll state.
     */
    private static boolean favoriteWasChanged = false;
    private AutoCompleteTextView searchLoyaltyCardsAct;

    /**
     * The flag goes in the arguments bundle so it is still there when the framework recreates the
     * fragment.
     */
    public static LoyaltyCardsListFragment newInstance(boolean isFromPreLogin) {
        LoyaltyCardsListFragment fragment = new LoyaltyCardsListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(PRELOGIN_MODE, isFromPreLogin);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupLoyaltyCardsList() {
        // A non-null stored query means a search was active before this view was rebuilt; null
        // means show every card.
        String searchQuery = managerFragment.getSearchField();
        if (searchQuery == null) {
            actualLoyaltyCardsList = loyaltyCardsList;
        } else {
            actualLoyaltyCardsList = filterCards(searchQuery);
            if (actualLoyaltyCardsList.size() == 0) {
                emptyResultsView.setVisibility(View.VISIBLE);
            }
            // The text is set before the watcher below is added, so restoring the query does not
            // run the watcher a second time.
            searchLoyaltyCardsAct.setText(searchQuery);
            toggleSearchIcon(searchQuery.length());
        }

        searchLoyaltyCardsAct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is normalized here, and filterCards normalizes the card fields the
                // same way, so both sides compare in one form.
                String searchField = StringUtils2.normalize(s.toString());
                toggleSearchIcon(s.length());
                // One- or two-character queries only switch the icon, and the list keeps its last
                // state. For example, deleting "vis" back to "vi" still shows the results for
                // "vis".
                if (s.length() >= 3) {
                    managerFragment.setSearchField(searchField);
                    actualLoyaltyCardsList = filterCards(searchField);
                    adapter = new LoyaltyCardsListAdapter(actualLoyaltyCardsList, LoyaltyCardsListFragment.this, isFromPreLogin);
                    recyclerView.setAdapter(adapter);
                    if (actualLoyaltyCardsList.size() == 0) {
                        emptyResultsView.setVisibility(View.VISIBLE);
                    } else {
                        emptyResultsView.setVisibility(View.GONE);
                    }
                } else if (s.length() == 0) {
                    managerFragment.setSearchField(null);
                    actualLoyaltyCardsList = loyaltyCardsList;
                    adapter = new LoyaltyCardsListAdapter(actualLoyaltyCardsList, LoyaltyCardsListFragment.this, isFromPreLogin);
                    recyclerView.setAdapter(adapter);
                    emptyResultsView.setVisibility(View.GONE);
                }
            }
        });

        adapter = new LoyaltyCardsListAdapter(actualLoyaltyCardsList, this, isFromPreLogin);
        recyclerView.setAdapter(adapter);

        // indexOf depends on LoyaltyCard equality and gives -1 when the selected card is not in
        // the shown list.
        if (favoriteWasChanged) {
            favoriteWasChanged = false;
            int favoritePos = actualLoyaltyCardsList.indexOf(managerFragment.getManagerLoyaltyCard());
            recyclerView.getRecyclerView().scrollToPosition(favoritePos);
        } else {
            // Otherwise the layout manager state that onPause saved for this screen is restored.
            Parcelable state = managerFragment.getScrollInstanceState(BaseLoyaltyCardsManagerFragment.LoyaltyCardsManagerScreens.LOYALTY_CARDS_SCREEN_LIST);
            if (state != null && recyclerView.getRecyclerView().getLayoutManager() != null) {
                recyclerView.getRecyclerView().getLayoutManager().onRestoreInstanceState(state);
            }
        }

        // Each call adds one more decoration to the recycler view.
        int itemDecorationMargin = getResources().getDimensionPixelSize(R.dimen.ld_space_between_fav_header_list);
        recyclerView.getRecyclerView().addItemDecoration(new LoyaltyCardsListAdapter.SpacesItemDecoration(itemDecorationMargin));
    }

    /**
     * A card is kept only when every space-separated query token matches some word of its name,
     * barcode or number. For "gold club", "gold" and "club" must each match, possibly in different
     * fields. The result is a new list.
     */
    private ArrayList<LoyaltyCard> filterCards(final String searchText) {
        ArrayList<LoyaltyCard> filteredList;
        filteredList = new ArrayList<>(CollectionUtils.filter(loyaltyCardsList, new IPredicate<LoyaltyCard>() {
            @Override
            public boolean apply(LoyaltyCard obj) {
                // The query is split on single spaces inside apply, so this runs again for each
                // card.
                String[] tokens = searchText.split(" ");
                // Null entries never pass the filter.
                if (obj != null) {
                    String name = StringUtils2.normalize(obj.getName());
                    String barcode = StringUtils2.normalize(obj.getBarcode());
                    String number = StringUtils2.normalize(obj.getNumber());
                    boolean filter = true;
                    for (String token : tokens) {
                        // Barcode and number are tried only when non-null. One failing token sets
                        // filter to false, and later tokens cannot set it back to true.
                        if (!(compareStrings(token, name) || (obj.getBarcode() != null && compareStrings(token, barcode)) || (obj.getNumber() != null && compareStrings(token, number)))) {
                            filter = false;
                        }
                    }
                    return filter;
                }
                return false;
            }

            /**
             * @param token string from the search parameter that has to be compared
             * @param item item at the current position in the list
             * @return true if the search parameter is found in the current item of the list
             */
            private boolean compareStrings(String token, String item) {
                boolean condition = false;
                // The item is split into words on spaces, and the scan stops at the first word
                // that matches.
                String[] split = item.split(" ");
                for (String str : split) {
                    if (StringUtils2.matches(str, token)) {
                        condition = true;
                        break;
                    }
                }
                return condition;
            }
        }));

        // The filtered list follows the manager's sort order, not the order of the full list.
        managerFragment.sortLoyaltyCards(filteredList);
        return filteredList;
    }

    /**
     * The magnifier icon shows for an empty field and the clear icon for any text.
     */
    private void toggleSearchIcon(final int length) {
        if (length == 0) {
            searchIv.setVisibility(View.VISIBLE);
            clearSearchIv.setVisibility(View.GONE);
        } else {
            searchIv.setVisibility(View.GONE);
            clearSearchIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deleteLoyaltyCard(int position) {
        // Under an active filter, the position maps to the filtered card. Deletion happens only
        // outside pre-login, where the manager is cast to LoyaltyCardsManagerFragment.
        LoyaltyCard loyaltyCard = actualLoyaltyCardsList.get(position);
        if (!isFromPreLogin) {
            ((LoyaltyCardsManagerFragment) managerFragment).deleteLoyaltyCard(loyaltyCard);
        }
    }

    @Override
    public void editLoyaltyCard(int position) {
        // The card is handed over by storing it on the manager before the edit screen is
        // requested.
        managerFragment.setManagerLoyaltyCard(actualLoyaltyCardsList.get(position));
        managerFragment.callLoyaltyCardsAddEditCardFragment(LoyaltyCardsAddEditCardFragment.AddEditCardState.EDIT_CARD_STATE, null);
    }

    @Override
    public void formatToolbarIcons() {
        // hideCart runs only while the fragment is attached to an activity.
        if (getActivity() != null) {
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
        // Without arguments the flag stays false, which selects the logged-in layout and actions.
        if (getArguments() != null) {
            isFromPreLogin = getArguments().getBoolean(PRELOGIN_MODE);
        }
        SuperRelativeLayout view;
        if (isFromPreLogin) {
            view = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_loyalty_cards_list_prelogin_layout, container, false);
        } else {
            view = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_loyalty_cards_list_layout, container, false);
        }

        // The manager, its list and the setActualFragment registration are set only when a parent
        // fragment exists.
        if (getParentFragment() != null) {
            managerFragment = (BaseLoyaltyCardsManagerFragment) getParentFragment();
            managerFragment.setActualFragment(this);
            loyaltyCardsList = managerFragment.getLoyaltyCardsList();
        }

        // The add button is looked up only in logged-in mode.
        if (!isFromPreLogin) {
            Button addLoyaltyCardBtn = view.findViewById(R.id.postloginBaseCardBtn);
            addLoyaltyCardBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears any previously selected card before the add screen is requested.
                    managerFragment.setManagerLoyaltyCard(null);
                    managerFragment.callLoyaltyCardsAddEditCardFragment(LoyaltyCardsAddEditCardFragment.AddEditCardState.ADD_CARD_STATE, null);
                }
            });
        }
        emptyResultsView = view.findViewById(R.id.emptyLocationsMsg);
        recyclerView = view.findViewById(R.id.favorit_places_lv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchLoyaltyCardsAct = view.findViewById(R.id.search_loyalty_cards_act);
        searchIv = view.findViewById(R.id.searchIcon);
        clearSearchIv = view.findViewById(R.id.clear_search_icon);
        clearSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text runs the watcher's zero-length branch, which clears the stored
                // query and restores the full list.
                searchLoyaltyCardsAct.setText("");
            }
        });

        // This must run after every view above has been found, because it uses them.
        setupLoyaltyCardsList();
        view.hideLoadingView();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The saved state is what setupLoyaltyCardsList restores when this view is rebuilt.
        if (recyclerView.getRecyclerView().getLayoutManager() != null) {
            managerFragment.setScrollInstanceState(BaseLoyaltyCardsManagerFragment.LoyaltyCardsManagerScreens.LOYALTY_CARDS_SCREEN_LIST, recyclerView.getRecyclerView().getLayoutManager().onSaveInstanceState());
        }
        hideActualTopAlert();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is set only under BaseActivity, and its back button is delegated to the
        // manager.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startScrollableToolbar(BaseActivity.ToolbarIcon.backWhite, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    managerFragment.callPreviousScreen();
                }
            });
            if (isFromPreLogin) {
                setActionBarTitle(getString(R.string.places_menu_item));
            } else {
                setActionBarTitle(getString(R.string.loyaltyCardsLabel));
            }
        }
    }

    @Override
    public void setIsFavourite(int position) {
        // The flag is flipped on the card object itself and the card is stored on the manager
        // before updateLoyaltyCard. Setting favoriteWasChanged makes the next setup scroll to this
        // card.
        if (!isFromPreLogin) {
            favoriteWasChanged = true;
            LoyaltyCard temporaryLoyaltyCard = actualLoyaltyCardsList.get(position);
            temporaryLoyaltyCard.setFavourite(!temporaryLoyaltyCard.isFavourite());
            managerFragment.setManagerLoyaltyCard(temporaryLoyaltyCard);
            ((LoyaltyCardsManagerFragment) managerFragment).updateLoyaltyCard();
        }
    }

    @Override
    public void showLoyaltyCardDetails(int position) {
        // Like editing, the card reaches the details screen through the manager's stored card.
        managerFragment.setManagerLoyaltyCard(actualLoyaltyCardsList.get(position));
        managerFragment.callLoyaltyCardDetails();
    }

    /**
     * Puts the given card back into the full list at that card's index and redraws only that
     * card's row in the list as currently shown.
     */
    public void updateFavoriteFailed(LoyaltyCard favLoyaltyCard) {
        // When the shown list is the same object as the full list, the second set repeats the
        // first, and only the shown row is redrawn.
        int temporaryPosition = loyaltyCardsList.indexOf(favLoyaltyCard);
        if (temporaryPosition >= 0) {
            loyaltyCardsList.set(temporaryPosition, favLoyaltyCard);
        }
        int shownPosition = actualLoyaltyCardsList.indexOf(favLoyaltyCard);
        if (shownPosition >= 0) {
            actualLoyaltyCardsList.set(shownPosition, favLoyaltyCard);
            adapter.notifyItemChanged(shownPosition);
        }
    }
}
