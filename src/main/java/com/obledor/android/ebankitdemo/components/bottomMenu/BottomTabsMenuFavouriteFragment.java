/*
 * Shows the customer's favourites as a list inside a child page of the bottom menu dialog. The
 * caller's FavouriteDetailInterface travels through the arguments bundle, is read in onCreate and
 * is handed to the list adapter. On first display, onCreateView builds the list and asks the
 * Moxy-injected FavoritesPresenter for favourites. The presenter answers through the FavoritesView
 * callbacks, which toggle the loading view and then either fill the adapter or reveal the empty
 * view. The fetched list stays on the fragment instance, so a later view rebuild redraws it
 * without another request.
 */
package com.obledor.android.ebankitdemo.components.bottomMenu;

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
import com.obledor.android.ebankitdemo.adapters.MenuOperationsFavouritesAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.FavouriteDetailInterface;

import decoration.ContactItemDecoration;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class BottomTabsMenuFavouriteFragment extends BaseFragment implements FavoritesView {

    /**
     * Identifies this component in the request input. It is derived from the class object's hash,
     * so it is the same for every instance within one process run.
     */
    private static final Integer COMPONENT_TAG = BottomTabsMenuFavouriteFragment.class.hashCode();
    private static final String FAVOURITES_INTERFACE_TAG = "FAVOURITES_INTERFACE_TAG";

    @InjectPresenter
    FavoritesPresenter favoritesPresenter;
    private SuperRecyclerView superRecyclerView;
    private View emptyView;

    private SuperRelativeLayout rootView;
    private ArrayList<Favourite> favouritesList;
    private FavouriteDetailInterface favouritesInterface;

    public BottomTabsMenuFavouriteFragment() {
    }

    public static BottomTabsMenuFavouriteFragment newInstance(FavouriteDetailInterface favouriteDetailInterface) {
        BottomTabsMenuFavouriteFragment fragment = new BottomTabsMenuFavouriteFragment();
        Bundle args = new Bundle();
        // putSerializable accepts the interface directly, which compiles only because
        // FavouriteDetailInterface is a Serializable type.
        args.putSerializable(FAVOURITES_INTERFACE_TAG, favouriteDetailInterface);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            favouritesInterface = (FavouriteDetailInterface) getArguments().getSerializable(FAVOURITES_INTERFACE_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.simple_recyclerview, container, false);
        // Starts with the spinner hidden. showLoading is the only place in this class that shows
        // it again.
        rootView.hideLoadingView();

        superRecyclerView = (SuperRecyclerView) rootView.findViewById(R.id.recyclerView);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        superRecyclerView.addItemDecoration(new ContactItemDecoration(getActivity()));
        emptyView = rootView.findViewById(R.id.ll_empty_view);
        emptyView.setVisibility(View.GONE);

        // A null list means no successful response has been stored yet, so a fetch is needed. A
        // stored list, even an empty one, is rendered directly.
        if (favouritesList == null) {
            BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
            favoritesPresenter.getFavorites(baseInput);
        } else {
            setMenuFavouritesUI();
        }
        return rootView;
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onFavoritesSuccess(ResponseCustomerFavorites response) {
        // A response with no result keeps whatever list was stored before. That list may still be
        // null, which leads to the empty view.
        if (response.getResult() != null) {
            favouritesList = response.getResult().getItems();
        }

        setMenuFavouritesUI();
    }

    @Override
    public void onFavoritesFailed(String errorHeader, ErrorObj error) {
        // The error header and details are ignored, and the user only sees the no-favourites
        // message.
        showEmptyView();
    }

    //region menu Favourite UI
    private void setMenuFavouritesUI() {
        // Null and empty lists are treated alike: both show the empty view, and no adapter is set.
        if (favouritesList == null || favouritesList.isEmpty()) {
            showEmptyView();
        } else {
            // The adapter gets the interface read in onCreate, so button clicks on a favourite
            // reach the dialog that created this fragment.
            MenuOperationsFavouritesAdapter menuOperationsFavouritesAdapter = new MenuOperationsFavouritesAdapter(R.layout.adapter_menu_operations_items, favouritesList, favouritesInterface);
            superRecyclerView.setAdapter(menuOperationsFavouritesAdapter);
        }
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        TextView tvNoContacts = (TextView) rootView.findViewById(R.id.tv_no_contacts);
        // The message text is set each time the empty view is shown, whether the trigger was a
        // failure or an empty result.
        tvNoContacts.setText(getResources().getString(R.string.transfer_no_favorites));
    }
    //endregion
}
