/*
 * Lists the customer's favourites so one can be picked. onCreateView takes
 * TransactionsFavouritePageArgs from pageArgs, sets up the recycler, and either requests
 * favourites from FavoritesPresenter or reuses the list already held. onFavoritesSuccess stores
 * the result and calls generateFavourites, which drops hidden entries, filters by transaction type
 * and builds the adapter. Choosing an item hands it to the page args' callback and then calls
 * closeBaseDialog.
 */
package com.obledor.android.ebankitdemo.Private.transactionsEngine;

import android.content.Context;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.views.favorites.FavoritesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.transactions.TransactionsFavouritesAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.FavouritesInterface;
import com.obledor.android.ebankitdemo.objects.CustomerOptions;

import decoration.ContactItemDecoration;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class TransactionsFavouritesFragment extends BaseFragment implements FavoritesView, FavouritesInterface {

    private static final String TAG = TransactionsFavouritesFragment.class.getSimpleName();
    private static final Integer COMPONENT_TAG = TransactionsFavouritesFragment.class.hashCode();

    @InjectPresenter
    FavoritesPresenter favoritesPresenter;

    private SuperRelativeLayout fragmentView;
    private SuperRecyclerView favouritesLv;
    /**
     * Null until the first load. Because the instance is retained, a recreated view rebuilds from
     * this list without a new request. generateFavourites overwrites it with the filtered list.
     */
    public ArrayList<Favourite> favourites;
    /**
     * When set, its selected-favourites list supplies the visibility flags applied in
     * generateFavourites. When null, no entry is hidden.
     */
    public CustomerOptions options;
    private TransactionsFavouritePageArgs transactionsFavouritePageArgs;

    @Override
    public void showLoading() {
        fragmentView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        fragmentView.hideLoadingView();
    }

    /**
     * Any failure ends in the same empty message as an empty result.
     */
    @Override
    public void onFavoritesFailed(String s, ErrorObj errors) {
        showEmptyView();
    }

    @Override
    public void onFavoritesSuccess(ResponseCustomerFavorites keepService) {
        // The list is replaced by the response items. If those items are null, generateFavourites
        // shows the empty view.
        favourites = new ArrayList<>();
        favourites = keepService.getResult().getItems();
        generateFavourites();
    }

    public static TransactionsFavouritesFragment newInstance() {
        TransactionsFavouritesFragment fragment = new TransactionsFavouritesFragment();
        return fragment;
    }

    @Override
    public void onFavouriteSelect(Favourite item) {
        // The page args' callback gets the item before closeBaseDialog runs.
        transactionsFavouritePageArgs.getTransactionFavouriteDetailInterface().onFavouriteSelect(item);
        closeBaseDialog();
    }

    @Override
    public void onFavouriteUpdate(Favourite item) {

    }

    @Override
    public void onFavouriteDelete() {

    }

    @Override
    public void onMenuFavouriteClose(boolean isUpdated) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Retaining the instance keeps favourites and options across recreation, which is what
        // lets the else branch below skip the request.
        setRetainInstance(true);
        // The cast expects pageArgs to hold a TransactionsFavouritePageArgs, whose filters and
        // callback are used in generateFavourites and onFavouriteSelect.
        transactionsFavouritePageArgs = (TransactionsFavouritePageArgs) pageArgs;

        fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_operation_favourites, container, false);
        favouritesLv = fragmentView.findViewById(R.id.generic_operation_favourites_lv);
        favouritesLv.setLayoutManager(new LinearLayoutManager(getActivity()));
        favouritesLv.addItemDecoration(new ContactItemDecoration((Context) getActivity()));
        // Only the first view creation, or one after a load that never succeeded, asks the
        // presenter.
        if (favourites == null) {
            BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
            favoritesPresenter.getFavorites(baseInput);
        } else {
            generateFavourites();
        }
        return fragmentView;
    }

    /**
     * The steps run in order: visibility first, then the type filter, then the empty check. Each
     * step replaces favourites.
     */
    private void generateFavourites() {
        if (favourites == null) {
            showEmptyView();
            return;
        }
        // An empty list skips the visibility filter and goes straight to the type filter and the
        // final empty check.
        if (!favourites.isEmpty()) {
            if (options != null) {
                favourites = getVisibleFavourites(favourites, options.getSelectedFavorits());
            }
            // If the visibility filter removed every entry, the empty message is shown and no type
            // filter or adapter is applied.
            if (favourites == null || favourites.isEmpty()) {
                fragmentView.findViewById(R.id.empty_advise_layout).setVisibility(View.VISIBLE);
                ((TextView) fragmentView.findViewById(R.id.empty_advise_text)).setText(getResources().getString(R.string.transaction_favourites_no_data));
                return;
            }
        }

        // The id list takes precedence over the single id. Example: with ids [3, 7], favourites of
        // type 3 or 7 are kept. An id repeated in the list adds a matching favourite once per
        // repeat.
        if (transactionsFavouritePageArgs.getTransactionsIdsList() != null) {
            ArrayList<Favourite> filteredFavourites = new ArrayList<>();
            for (Favourite fav : favourites) {
                for (int id : transactionsFavouritePageArgs.getTransactionsIdsList()) {
                    if (fav.getType() == id) {
                        filteredFavourites.add(fav);
                    }
                }
            }
            favourites = filteredFavourites;
        } else if (transactionsFavouritePageArgs.getTransactionId() != 0) {
            ArrayList<Favourite> filteredFavourites = new ArrayList<>();
            for (Favourite fav : favourites) {
                if (fav.getType() == transactionsFavouritePageArgs.getTransactionId()) {
                    filteredFavourites.add(fav);
                }
            }
            favourites = filteredFavourites;
        }


        // The empty message is shown when no favourite matched the type filter.
        if (favourites.isEmpty()) {
            showEmptyView();
            return;
        }

        // A new adapter is built on every call, and this fragment receives the item callbacks.
        TransactionsFavouritesAdapter adapter = new TransactionsFavouritesAdapter(R.layout.item_transaction_favourite, favourites, this);
        favouritesLv.setAdapter(adapter);

    }

    // Leaves out every favourite that the customer options mark as not visible
    private ArrayList<Favourite> getVisibleFavourites(ArrayList<Favourite> allFavourites, ArrayList<Favourite> favouritesNotSelectedOnAccessOptions) {
        // Example: if an entry in the options list has id 5 and visible false, the favourite with
        // id 5 is left out. Entries with visible true hide nothing.
        ArrayList<Favourite> visibleFavs = new ArrayList<>();
        boolean found;
        for (Favourite fav : allFavourites) {
            found = false;
            for (Favourite specialFav : favouritesNotSelectedOnAccessOptions) {
                if (fav.getiD().equals(specialFav.getiD()) && !specialFav.getVisible()) {
                    found = true;
                    break;
                }
            }
            if (!found) visibleFavs.add(fav);
        }
        return visibleFavs;
    }

    private void showEmptyView() {
        fragmentView.findViewById(R.id.empty_advise_layout).setVisibility(View.VISIBLE);
        ((TextView) fragmentView.findViewById(R.id.empty_advise_text)).setText(getResources().getString(R.string.transaction_favourites_no_data));
    }
}
