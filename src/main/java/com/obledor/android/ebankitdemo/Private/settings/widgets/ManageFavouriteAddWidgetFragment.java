/*
 * Lets the user choose one of the customer's favourites to add as a favourite widget. On each
 * resume it asks FavoritesPresenter for the favourites and PreLoginWidgetsPresenter for the
 * favourite ids already stored as widgets. Each success callback sets its own flag, and
 * generateFavourites builds the list only once both flags are set, leaving out favourites that are
 * already widgets. Tapping a row records selectedFavourite. The bottom button then appends its id
 * to the stored id list, and the store callback drops it from the list, notifies the page's
 * WidgetInterface and refreshes the widgets. The same bottom button acts as Add or Retry depending
 * on the error state.
 */
package com.obledor.android.ebankitdemo.Private.settings.widgets;

import decoration.ContactItemDecoration;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;
import com.obledor.android.core.features.views.favorites.FavoritesView;
import com.obledor.android.core.features.views.widgets.PreLoginWidgetsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.widgets.StoreIdWidgetsInDatabaseInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.widgets.FavouritesAddWidgetListAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.utils.RecyclerUtils;
import com.obledor.android.ebankitdemo.widgetModule.ObledorWidgetProvider;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ManageFavouriteAddWidgetFragment extends BaseFragment implements PreLoginWidgetsView, FavoritesView {

    private static final String TAG = ManageFavouriteAddWidgetFragment.class.getSimpleName();

    /**
     * The class's hash code is passed as the first argument of every input this fragment sends to
     * its presenters.
     */
    private static final Integer COMPONENT_TAG = ManageFavouriteAddWidgetFragment.class.hashCode();

    /**
     * This is the upper limit on stored favourite widget ids, checked in insertWidget.
     */
    private static int MAX_NUMBER_FAVOURITE_WIDGETS_PHONE = 4;

    @InjectPresenter
    PreLoginWidgetsPresenter preLoginWidgetsPresenter;
    @InjectPresenter
    FavoritesPresenter favoritesPresenter;

    private SuperRelativeLayout rootView;

    private TextView favouriteAddDescriptionTv;

    private RecyclerView favouritesListView;
    private RecyclerView.Adapter adapter;
    private EbkButton bottomButton;

    /**
     * serviceError is set only by the favourites request. Retry does nothing unless it is true.
     */
    private boolean serviceError = false;
    /**
     * Both success flags must be true before generateFavourites builds a list, whichever callback
     * arrives first.
     */
    private boolean favouritesSuccess = false;
    private boolean favouritesDbSuccess = false;

    public ArrayList<Favourite> favourites;
    public ArrayList<Favourite> filteredFavourites;
    /**
     * These are the ids already stored as favourite widgets. The value is whatever the DB callback
     * delivered, and insertWidget creates it if it is null.
     */
    public ArrayList<String> favouritesIdWidgets;

    private ManageFavouriteAddWidgetPageArgs manageFavouriteAddWidgetPageArgs;

    private Favourite selectedFavourite;
    /**
     * The position is an index into filteredFavourites. The adapter must therefore always be built
     * from that same list, as generateFavourites and the store callback do.
     */
    private RecyclerUtils.RecyclerItemClickListener onFavouriteClick = new RecyclerUtils.RecyclerItemClickListener(

            new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    selectedFavourite = filteredFavourites.get(position);
                }
            }
    );

    public ManageFavouriteAddWidgetFragment() {
        super();
    }

    public static ManageFavouriteAddWidgetFragment newInstance() {
        return new ManageFavouriteAddWidgetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_manage_favourite_add_widget, container, false);

        rootView.hideLoadingView();

        // The page must be opened with ManageFavouriteAddWidgetPageArgs, or this cast throws. Its
        // title is used for the toolbar and its WidgetInterface is used after a store.
        manageFavouriteAddWidgetPageArgs = (ManageFavouriteAddWidgetPageArgs) pageArgs;

        applicationPage.getToolbarPageConfigs().setCustomTitle(manageFavouriteAddWidgetPageArgs.getTitle());
        updateToolbarMenuForExistingFragment();

        favouriteAddDescriptionTv = rootView.findViewById(R.id.favourite_add_description_tv);

        favouritesListView = rootView.findViewById(R.id.rv_favourites);
        favouritesListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The item decoration is added only when the fragment is attached to an activity.
        if (getActivity() != null) {
            favouritesListView.addItemDecoration(new ContactItemDecoration(getActivity()));
        }

        bottomButton = rootView.findViewById(R.id.btn_bottom_single_button);
        bottomButton.setOnClickListener(getButtonAction(false));

        return rootView;
    }

    /**
     * This sets the button's text and makes it visible as a side effect, then returns the matching
     * listener, which callers must still pass to setOnClickListener. An error gives Retry, which
     * calls handleRetryClick; otherwise the button reads Add and calls handleConfirmClick.
     */
    private View.OnClickListener getButtonAction(boolean error) {
        bottomButton.setVisibility(View.VISIBLE);

        if (error) {
            bottomButton.setText(getString(R.string.login_credentials_invalid_retry));
            return view -> onRetryClick(this, view);
        } else {
            bottomButton.setText(getString(R.string.Add));
            return view -> onConfirmClick(this, view);
        }
    }

    /**
     * This starts both requests. Their results can come back in either order through
     * onFavoritesSuccess and onGetFavouritesIdWidgetsSuccess, and each of them calls
     * generateFavourites.
     */
    private void getFavourites() {
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        favoritesPresenter.getFavorites(input);
        getFavouritesFromDB();
    }

    private void getFavouritesFromDB() {
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        preLoginWidgetsPresenter.getFavouritesFromDB(input);
    }

    /**
     * Rebuilds filteredFavourites and the adapter once both requests have succeeded. If they
     * succeeded with no favourites, it shows an error instead. If either is still pending, it
     * returns without building anything. For example, favourites A, B, C with stored widget ids
     * [B] give the list A, C.
     */
    private void generateFavourites() {

        filteredFavourites = new ArrayList<>();

        if (favouritesSuccess && favouritesDbSuccess && favourites != null && !favourites.isEmpty()) {
            // keep only the favourites that are not already shown as widgets
            if (favouritesIdWidgets != null && !favouritesIdWidgets.isEmpty()) {
                for (Favourite fav : favourites) {
                    boolean contains = false;
                    // The scan continues after a match. contains only records whether any stored
                    // id equals the favourite's id.
                    for (String s : favouritesIdWidgets) {
                        if (fav.getiD().equals(s)) {
                            contains = true;
                        }
                    }
                    if (!contains) {
                        filteredFavourites.add(fav);
                    }
                }
            } else {
                // With no stored ids, the filtered list is the same list object as favourites, not
                // a copy.
                filteredFavourites = favourites;
            }
        } else if (favouritesSuccess && favouritesDbSuccess) {
            // This branch is reached, for example, when an empty favourites response arrives first
            // and the later ids callback calls this method.
            favouriteAddDescriptionTv.setVisibility(View.GONE);
            showError(getString(R.string.product_empty_list_error));
            return;
        } else {
            return;
        }

        adapter = new FavouritesAddWidgetListAdapter(R.layout.item_favourites_add_widget, filteredFavourites);
        favouritesListView.setAdapter(adapter);
        // remove before adding so the click listener is registered only once
        favouritesListView.removeOnItemTouchListener(onFavouriteClick);
        favouritesListView.addOnItemTouchListener(onFavouriteClick);
    }

    private void insertWidget() {
        if (favouritesDbSuccess) {
            if (favouritesIdWidgets == null) {
                favouritesIdWidgets = new ArrayList<>();
            }

            // With 3 ids stored, a fourth is appended and stored. With 4 already stored, only the
            // warning is shown.
            if (favouritesIdWidgets.size() < MAX_NUMBER_FAVOURITE_WIDGETS_PHONE) {
                // The id is appended to the in-memory list before the store result arrives, and
                // the whole list is sent to be stored.
                favouritesIdWidgets.add(selectedFavourite.getiD());

                StoreIdWidgetsInDatabaseInput storeIdWidgetsInDatabaseInput = new StoreIdWidgetsInDatabaseInput(COMPONENT_TAG, null, favouritesIdWidgets);
                preLoginWidgetsPresenter.storeFavouritesIdWidgetsInDatabase(storeIdWidgetsInDatabaseInput);
            } else {
                showDialogTopWarningMessage(getResources().getString(R.string.widgets_maximum_number_all_widgets_reached_error));
            }
        } else {
            showDialogTopErrorMessage(getResources().getString(R.string.product_empty_list_error));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This clears the previous rows before reloading. Every adapter this fragment assigns is a
        // FavouritesAddWidgetListAdapter.
        if(adapter != null) {
            ((FavouritesAddWidgetListAdapter) adapter).clear();
        }
        // The description is shown again because the error and empty paths hide it.
        favouriteAddDescriptionTv.setVisibility(View.VISIBLE);
        getFavourites();
    }

    @Override
    public void onFavoritesSuccess(ResponseCustomerFavorites response) {

        serviceError = false;
        favouritesSuccess = true;

        favouritesListView.setVisibility(View.VISIBLE);

        if (response != null && response.getResult() != null && response.getResult().getItems() != null
                && !response.getResult().getItems().isEmpty()) {

            favourites = response.getResult().getItems();

            bottomButton.setVisibility(View.VISIBLE);
            // This restores the Add action in case an earlier error left the button set to Retry.
            bottomButton.setOnClickListener(getButtonAction(false));

            generateFavourites();

        } else {
            // The empty state is shown here without calling generateFavourites, so the list is not
            // built from this path.
            favourites = new ArrayList<>();
            favouriteAddDescriptionTv.setVisibility(View.GONE);
            bottomButton.setVisibility(View.GONE);
            showStateView(ApplicationStatesUtils.getCustomizeFavouritesEmptyState());
        }
    }

    @Override
    public void onFavoritesFailed(String message, ErrorObj errorObj) {


        serviceError = true;
        favouriteAddDescriptionTv.setVisibility(View.GONE);
        showError(message);
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    /**
     * This shows the error state and also turns the bottom button into a visible Retry button.
     */
    private void showError(String message) {
        showErrorState(message, null);
        bottomButton.setOnClickListener(getButtonAction(true));
    }

    public static void onRetryClick(ManageFavouriteAddWidgetFragment f, View view) {
        f.handleRetryClick(view);
    }

    /**
     * Retry works only after a favourites request failure. After the empty-list error from
     * generateFavourites, serviceError is false and a click does nothing. The button stays hidden
     * until onFavoritesSuccess shows it again.
     */
    private void handleRetryClick(View v) {
        if (serviceError) {
            getFavourites();
            cleanStateView();
            bottomButton.setVisibility(View.GONE);
        }
    }

    public static void onConfirmClick(ManageFavouriteAddWidgetFragment f, View view) {
        f.handleConfirmClick(view);
    }

    /**
     * Clicks made before any row has been tapped are ignored.
     */
    private void handleConfirmClick(View v) {
        if (selectedFavourite != null) {
            insertWidget();
        }
    }

    /**
     * This callback is empty, as are the other pre-login widget callbacks below, apart from the id
     * and store results.
     */
    @Override
    public void onGetPreLoginWidgetsSuccess(ArrayList<PreLoginWidgets> preLoginWidgets) {

    }

    @Override
    public void onGetPreLoginWidgetsFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onGetFavouritesIdWidgetsSuccess(ArrayList<String> favouritesIdWidgets) {
        // The delivered list replaces the current ids, and generateFavourites runs, which builds
        // the list if the favourites have already arrived.
        favouritesDbSuccess = true;
        this.favouritesIdWidgets = favouritesIdWidgets;
        generateFavourites();
    }

    @Override
    public void onGetPreLoginFavouritesWidgetsSuccess(ArrayList<Favourite> list) {

    }

    @Override
    public void onGetPreLoginFavouritesWidgetsFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onStoredFavouritesIdWidgetsInDatabaseResult(Boolean result) {
        // The list and the page are updated whatever the store result is. This relies on
        // selectedFavourite still being set from handleConfirmClick.
        hideLoading();

        // remove the selected favourite from the filteredFavourites
        ArrayList<Favourite> tmp = new ArrayList<>();
        // This rebuilds the list without the stored favourite. For example, A, C with C selected
        // becomes A, and the fragment then closes once the list is empty.
        for(Favourite f : filteredFavourites){
            if(!f.getiD().equals(selectedFavourite.getiD())){
                tmp.add(f);
            }
        }
        filteredFavourites = tmp;

        // create and set the new adapter
        adapter = new FavouritesAddWidgetListAdapter(R.layout.item_favourites_add_widget, filteredFavourites);
        favouritesListView.setAdapter(adapter);
        favouritesListView.removeOnItemTouchListener(onFavouriteClick);
        favouritesListView.addOnItemTouchListener(onFavouriteClick);

        // notify the manage favourites page that widgets have changed
        manageFavouriteAddWidgetPageArgs.getWidgetInterface().onUpdateFavourite();

        // reset the selected favourite
        selectedFavourite = null;

        //If all widgets have already been added, the fragment closes
        if(filteredFavourites.size() == 0){
            closeBaseDialog();
        }

        // Only a true result forces the favourites widgets to refresh.
        if(result) {
            ObledorWidgetProvider.getInstance().forceFavouritesWidgetsUpdate();
        }

    }

    @Override
    public void onStoredProductsIdWidgetsInDatabaseResult(Boolean result) {
        // Only a true result forces the product widgets to refresh. This fragment itself sends no
        // product store.
        if (result) {
            ObledorWidgetProvider.getInstance().forceProductWidgetsUpdate();
        }
    }

    @Override
    public void onMandatoryPermissionsFailed(String message, ErrorObj errorObj, List<String> missingPermissions) {

        // The loading view is hidden first, so the message is not left behind a spinner.
        hideLoading();

        showDialogTopErrorMessage(message);
    }
}
