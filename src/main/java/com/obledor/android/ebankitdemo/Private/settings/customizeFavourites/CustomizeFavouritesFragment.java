/*
 * Settings screen that lists the customer's saved favourites and opens a detail page when one is
 * tapped. Each onResume clears the current list and asks FavoritesPresenter for the favourites.
 * The presenter answers through the FavoritesView callbacks, which fill a new adapter, show an
 * empty state, or show an error state with a retry. A success message set by onDeleteFavourite is
 * held until the next resume and shown once then.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizeFavourites;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.views.favorites.FavoritesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.customizeFavourites.FavouritesCustomizationListViewAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import decoration.ContactItemDecoration;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class CustomizeFavouritesFragment extends BaseFragment implements FavoritesView, CustomizeFavouriteInterface, FavouritesCustomizationListViewAdapter.OnItemClickListener {

    /**
     * Class hash code used as this screen's tag in the BaseInput of each favourites request.
     */
    private static final Integer COMPONENT_TAG = CustomizeFavouritesFragment.class.hashCode();
    private static final String TAG = CustomizeFavouritesFragment.class.getSimpleName();
    public ArrayList<Favourite> favourites;
    private RecyclerView.Adapter adapter;
    private SuperRecyclerView favouritesListView;
    private SuperRelativeLayout fragmentView;
    /**
     * True after a failed load and reset on success; the retry action checks it, so a retry after
     * a later success does nothing.
     */
    private boolean serviceError = false;
    @InjectPresenter
    FavoritesPresenter favoritesPresenter;
    /**
     * Pending top banner text, non-null only between a delete and the next onResume.
     */
    private String dialogTopSuccessMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_favourites, container, false);
        favouritesListView = (SuperRecyclerView) fragmentView.findViewById(R.id.favouritesListView);
        favouritesListView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        // Item spacing uses the 8dp dimension for both offsets and is added only when an activity
        // is attached.
        if (getActivity() != null) {
            favouritesListView.addItemDecoration(new ContactItemDecoration(getActivity(), getResources().getDimensionPixelSize(R.dimen.dp_8),  getResources().getDimensionPixelSize(R.dimen.dp_8)));
        }
        return fragmentView;
    }

    public static CustomizeFavouritesFragment newInstance() {
        CustomizeFavouritesFragment fragment = new CustomizeFavouritesFragment();
        return fragment;
    }

    @Override
    public void onUseFavourite(Favourite favourite) {
    }

    @Override
    public void onDeleteFavourite() {
        // Only stores the message; onResume shows it, so it appears after returning to this list.
        dialogTopSuccessMessage = MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.favorite_deleted);
    }

    @Override
    public void onUpdateFavourite(Favourite favourite) {
    }

    @Override
    public void showLoading() {
        fragmentView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        fragmentView.hideLoadingView();
    }

    @Override
    public void onFavoritesSuccess(ResponseCustomerFavorites responseCustomerFavorites) {
        this.serviceError = false;
        this.favouritesListView.setVisibility(View.VISIBLE);
        // A null response, null result, null items or an empty list all lead to the empty state,
        // and favourites is then an empty list rather than null.
        if (responseCustomerFavorites != null && responseCustomerFavorites.getResult() != null && responseCustomerFavorites.getResult().getItems() != null && !responseCustomerFavorites.getResult().getItems().isEmpty()) {
            favourites = responseCustomerFavorites.getResult().getItems();
            generateFavourites();
        } else {
            favourites = new ArrayList<>();
            showStateView(ApplicationStatesUtils.getCustomizeFavouritesEmptyState());
        }
    }

    private void generateFavourites() {
        // A new adapter is built on each successful load and replaces the previous one.
        adapter = new FavouritesCustomizationListViewAdapter(R.layout.favourites_customization_list_item, favourites, this);
        favouritesListView.setAdapter(adapter);
    }

    @Override
    public void onFavoritesFailed(String error, ErrorObj errorObj) {
        this.serviceError = true;
        showErrorState(R.string.generic_error_message, () -> {
            if (serviceError) {
                getFavourites();
                cleanStateView();
            }
        });
    }

    @Override
    public void onItemClick(Favourite favourite) {
        // Passes the page title, the tapped favourite and this fragment itself to the detail page.
        CustomizeFavouritesDetailPageArgs args = new CustomizeFavouritesDetailPageArgs(getResources().getString(R.string.customize_favorites),
                favourite, this, null);
        goToPage(ApplicationPageTag.CUSTOMISE_FAVOURITES_DETAIL_PAGE_TAG, args, CustomizeFavouritesDetailPageArgs.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateToolbarMenuForExistingFragment();
        // Runs before the request below, so the list is emptied before fresh data arrives.
        if( adapter != null)
            ((FavouritesCustomizationListViewAdapter)adapter).clear();
        if (dialogTopSuccessMessage != null) {
            showDialogTopSuccessMessage(dialogTopSuccessMessage);
            // Nulled after showing so that later resumes do not repeat the banner.
            dialogTopSuccessMessage = null;
        }
        // Favourites are refetched on every resume, including the first.
        getFavourites();
    }

    private void getFavourites() {
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        favoritesPresenter.getFavorites(baseInput);
    }

}
