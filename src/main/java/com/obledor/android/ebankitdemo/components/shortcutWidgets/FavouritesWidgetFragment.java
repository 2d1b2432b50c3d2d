/*
 * Shows the customer's favourites as a horizontal strip with a "more" link, a loading view and a
 * state area for empty or error cases. onCreateView wires the views and requests the favourites at
 * once through the injected presenter; the presenter answers through onFavoritesSuccess or
 * onFavoritesFailed. On success only favourites flagged visible reach a new FavouriteListAdapter,
 * or the empty state is shown when none are. Tapping a card comes back through onFavouriteSelect,
 * which hands the favourite on only for a few supported types and otherwise shows a warning.
 */
package com.obledor.android.ebankitdemo.components.shortcutWidgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.views.favorites.FavoritesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.dashboard.widgets.productsList.CampaignCallback;
import com.obledor.android.ebankitdemo.Private.transfers.otherBankTransfer.FragmentClickListener;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.FavouritesInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class FavouritesWidgetFragment extends BaseFragment implements FavouritesInterface, FavoritesView {

    /**
     * The class's hash code tags each request made from this widget.
     */
    private static final Integer COMPONENT_TAG = FavouritesWidgetFragment.class.hashCode();

    @InjectPresenter
    FavoritesPresenter favoritesPresenter;
    /**
     * Filled only by onFavoritesSuccess; filterOnlyVisibleFavourites iterates it, so it must be
     * set before setupFavouritesList runs.
     */
    private List<Favourite> favouritesList;
    private RecyclerView mFavouritesRecycler;
    private SuperRelativeLayout mLoadingView;
    private LinearLayout mStateView;

    private List<Favourite> filterOnlyVisibleFavourites() {
        List<Favourite> visibleFavourites = new ArrayList<>();
        for (Favourite favourite : favouritesList) {
            if (favourite.getVisible()) {
                visibleFavourites.add(favourite);
            }
        }
        return visibleFavourites;
    }

    private void getFavourites() {
        showLoading();
        // The request carries only the component tag; the second argument is left null.
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        favoritesPresenter.getFavorites(baseInput);
    }

    /**
     * Static entry points that forward to the private handlers, giving callers outside the class a
     * way in without widening those methods.
     */
    public static void onMoreClick(FavouritesWidgetFragment favouritesWidgetFragment, View view) {
        favouritesWidgetFragment.handleMoreClick(view);
    }

    public static void fetchFavourites(FavouritesWidgetFragment fragment) {
        fragment.getFavourites();
    }

    private void handleMoreClick(View view) {
        showMoreAction();
    }

    private void setupFavouritesList() {
        // Clears any earlier state before choosing between the empty state and the list.
        cleanStateView();
        List<Favourite> visibleFavourites = filterOnlyVisibleFavourites();

        if (visibleFavourites == null || visibleFavourites.isEmpty()) {
            mStateView.setVisibility(View.VISIBLE);
            showStateView(ApplicationStatesUtils.getFavouritesWidgetEmptyState());
            // Removing the adapter drops cards from a previous load that had visible items.
            mFavouritesRecycler.setAdapter(null);
        } else {
            mStateView.setVisibility(View.GONE);
            // The fragment itself is the adapter's callback, so card taps come back to
            // onFavouriteSelect.
            FavouriteListAdapter adapter = new FavouriteListAdapter(visibleFavourites, this);
            mFavouritesRecycler.setAdapter(adapter);
        }
    }

    private void showMoreAction() {
        goToPage(ApplicationPageTag.CUSTOMISE_FAVOURITES_PAGE_TAG, null, null);
    }

    @Override
    public void hideLoading() {
        // The null check lets the presenter call this before onCreateView has found the view.
        if (mLoadingView != null) {
            mLoadingView.hideLoadingView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentLayout = inflater.inflate(R.layout.fragment_favourites_widget, container, false);

        mLoadingView = fragmentLayout.findViewById(R.id.fragmentWidgetFavourites_loadingView);
        mFavouritesRecycler = fragmentLayout.findViewById(R.id.fragmentWidgetFavourites_recycler);
        mStateView = fragmentLayout.findViewById(R.id.fragmentWidgetFavourites_stateLayout);

        // Horizontal layout without nested scrolling, so the strip scrolls sideways and does not
        // take vertical scrolls from its parent.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mFavouritesRecycler.setLayoutManager(layoutManager);
        mFavouritesRecycler.setNestedScrollingEnabled(false);
        TextView moreTV = fragmentLayout.findViewById(R.id.fragmentWidgetFavourites_titleMore);
        moreTV.setOnClickListener(new FragmentClickListener(this, 2));
        // Loading starts each time the view is created, so a recreated view requests the
        // favourites again.
        getFavourites();
        return fragmentLayout;
    }

    @Override
    public void onFavoritesFailed(String error, ErrorObj errorObj) {
        hideLoading();
        mStateView.setVisibility(View.VISIBLE);
        // Shows the error state with a CampaignCallback built from this fragment and the value 1.
        showErrorState(R.string.verify_post_login_state_request_error_description, new CampaignCallback(this, 1));
    }

    @Override
    public void onFavoritesSuccess(ResponseCustomerFavorites responseCustomerFavorites) {
        hideLoading();
        // A response missing its result or items only hides the loading view and leaves the strip
        // as it was.
        if (responseCustomerFavorites != null && responseCustomerFavorites.getResult() != null && responseCustomerFavorites.getResult().getItems() != null) {
            this.favouritesList = responseCustomerFavorites.getResult().getItems();
            setupFavouritesList();
        }
    }

    @Override
    public void onFavouriteDelete() {

    }

    @Override
    public void onFavouriteSelect(Favourite favourite) {
        // Only types 5, 3002 and 4 are passed to the helper; any other type shows the
        // not-supported warning instead.
        if (favourite.getType() == 5
                || favourite.getType() == 3002
                || favourite.getType() == 4) {
            FavouriteOperationsHelper.useFavourite(favourite);
        } else {
            showDialogTopWarningMessage(getResources().getString(R.string.favourite_not_supported));
        }
    }

    @Override
    public void onFavouriteUpdate(Favourite updatedFavourite) {
        // Any update reloads the whole list from the presenter instead of patching the adapter.
        getFavourites();
    }

    @Override
    public void onMenuFavouriteClose(boolean changed) {

    }

    @Override
    public void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.showLoadingView();
        }
    }
}
