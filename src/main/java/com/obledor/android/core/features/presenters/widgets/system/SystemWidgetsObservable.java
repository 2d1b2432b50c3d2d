/*
 * Loads data for the system widgets in two flows, and each flow first runs a login through
 * SystemWidgetLoginObservable. The pre-login flow fetches public widgets with the configured
 * username as an extra header, then reads cached product ids, keeps widgets marked visible for the
 * system widget, orders them by the position of their id in that list and publishes them. The
 * favourites flow fetches customer favourites, asks for cached widget ids and publishes the
 * favourites whose ids appear there. Shared fields link the steps: isFavouriteCall chooses the
 * error result shape and which flow a retry restarts, and sessionRetryDone allows a single
 * re-login per request on codes 502 or 1001.
 */
package com.obledor.android.core.features.presenters.widgets.system;

import handlers.DevicesEmptyHandler;

import app.network.callbacks.FavoritesModel;
import app.network.callbacks.PreLoginWidgetsModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;


import com.obledor.android.core.R;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.widgets.WidgetsInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;
import com.obledor.android.core.CoreApplicationClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import retrofit2.Response;

public class SystemWidgetsObservable extends Observable implements PreLoginWidgetsModel.PublicWidgetsListener,
        FavoritesModel.FavoritesListener {

    /**
     * Copied from each incoming input and passed into the login chain so later requests carry the
     * same tag.
     */
    private int componentTag;
    /**
     * Selects which list an error result fills and which observer a session retry uses; each
     * public entry point sets it first.
     */
    private boolean isFavouriteCall = false;
    /**
     * Public widgets response kept from onGetPublicWidgetsSuccess until the cached product ids
     * arrive and it can be filtered.
     */
    private ResponsePreLoginWidgets responsePreLoginWidgets;
    /**
     * Kept so the favourites observer can repeat the request after a login, including the retry
     * login.
     */
    private BaseInput favouritesInput;
    /**
     * Favourites response kept from onFavoritesSuccess until the cached favourite ids arrive for
     * filtering.
     */
    private ResponseCustomerFavorites responseCustomerFavorites;
    /**
     * Kept so the pre-login observer can repeat the widgets request after the first login or a
     * retry login.
     */
    private BaseInput preLoginInput;
    /**
     * Reset by each public entry point and set by the first session error, so a second session
     * error is published instead of looping.
     */
    private boolean sessionRetryDone = false;

    /**
     * A null input publishes error code 5, which is not a retry code, so observers get an empty
     * widgets list with that error.
     */
    public void getPreLoginWidgets(WidgetsInput input) {
        isFavouriteCall = false;
        sessionRetryDone = false;

        if (input == null) {
            handleErrorCallback(new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false));
            return;
        }
        componentTag = input.getComponentTag();
        // Only the component tag and extended properties go to the widgets request; the alias
        // extended properties are used for the login alone.
        preLoginInput = new BaseInput(componentTag, input.getExtendedProperties());
        List<ExtendedPropertie> aliasExtendedProperties = input.getAliasExtendedProperties();

        doLogin(aliasExtendedProperties, getPreLoginObserver());

    }

    /**
     * Resumes the pre-login flow after a successful login; a failed login or any other payload
     * becomes error code 11, which ends the flow because it is not a retry code.
     */
    private Observer getPreLoginObserver() {
        return (observable, o) -> {
            if (o instanceof SystemWidgetLoginObservable.LoginResult
                    && ((SystemWidgetLoginObservable.LoginResult) o).isWithSuccess()) {
                getWidgetsWithLogin(preLoginInput);
            } else {
                handleErrorCallback(new ErrorObj("11", null,
                        CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false));
            }
        };
    }

    /**
     * Without a configured username this returns without sending a request or notifying observers.
     */
    private void getWidgetsWithLogin(BaseInput input) {
        PreLoginWidgetsModel widgetsModel = new PreLoginWidgetsModel(this);

        componentTag = input.getComponentTag();
        if (ConfigData.getConfigUsername() == null) {
            return;
        }
        // The ITSAPP-USER header carries the configured username along with the widgets request.
        HashMap<String, String> additionalHeaders = new HashMap<String, String>() {{
            put("ITSAPP-USER", ConfigData.getConfigUsername());
        }};

        widgetsModel.getPublicWidgets(additionalHeaders, input);
    }

    /**
     * Creates a new login observable each time, so each login keeps its own credentials and tag;
     * the observer passed in decides which flow resumes.
     */
    private void doLogin(List<ExtendedPropertie> extendedProperties, Observer systemWidgetLoginObserver) {
        SystemWidgetLoginObservable systemWidgetLoginObservable = new SystemWidgetLoginObservable();
        systemWidgetLoginObservable.addObserver(systemWidgetLoginObserver);
        systemWidgetLoginObservable.doLogin(componentTag, extendedProperties);
    }

    @Override
    public void onGetPublicWidgetsSuccess(Response<ResponsePreLoginWidgets> response) {
        // Stores the body for organizePreLoginWidgets, then subscribes a DevicesEmptyHandler to
        // the cached product ids on the Android main thread.
        responsePreLoginWidgets = response.body();
        PreLoginWidgetsModel widgetsModel = new PreLoginWidgetsModel(this);
        io.reactivex.rxjava3.core.Observable<Object> productsIdWidgets = DataCacheData.getProductsIdWidgets().observeOn(AndroidSchedulers.mainThread());
        DevicesEmptyHandler handler = new DevicesEmptyHandler(1, widgetsModel);
        productsIdWidgets.subscribe(handler);
    }

    @Override
    public void onGetPublicWidgetsFailed(String failMessage, ErrorObj error) {
        handleErrorCallback(error);
    }

    public void onGetPublicWidgetsFromDatabaseResult(ArrayList<PreLoginWidgets> preLoginWidgetsArrayList) {
    }

    public void onStoredPublicWidgetsInDatabaseResult(Boolean insertResult) {
    }

    @Override
    public void onStoredPublicProductsIdWidgetsFromDatabaseResult(Boolean aBoolean) {
    }

    @Override
    public void onStoredPublicFavouritesIdWidgetsFromDatabaseResult(Boolean aBoolean) {
    }

    @Override
    public void onGetPublicProductsIdWidgetsFromDatabaseResult(ArrayList<String> productsIdWidgets) {
        setChanged();
        // Publishes the sorted widgets with the favourites list and the error both null.
        notifyObservers(new SystemWidgetsResult(null, organizePreLoginWidgets(productsIdWidgets), null));
    }

    @Override
    public void onGetPublicFavouritesIdWidgetsFromDatabaseResult(ArrayList<String> favouritesIdWidgets) {
        setChanged();
        // Publishes the matching favourites with the widgets list and the error both null.
        notifyObservers(new SystemWidgetsResult(filterFavouritesWidgets(favouritesIdWidgets), null, null));
    }

    /**
     * Filters by visibility, assigns order values from the cached ids, then sorts ascending; ids
     * ["42","7"] with visible widgets 7 and 42 give widget 42 order 0 and widget 7 order 1, so the
     * result is [42, 7].
     */
    private ArrayList<PreLoginWidgets> organizePreLoginWidgets(ArrayList<String> productsIdWidgets) {
        ArrayList<PreLoginWidgets> filteredPreLoginWidgets = filterWidgetsBySystemVisibility();
        setWidgetsOrder(productsIdWidgets, filteredPreLoginWidgets);
        Collections.sort(filteredPreLoginWidgets, new PreLoginWidgetsOrderComparator());

        return filteredPreLoginWidgets;
    }

    /**
     * Returns an empty list when the response, its result or its widget list is missing.
     */
    private ArrayList<PreLoginWidgets> filterWidgetsBySystemVisibility() {
        ArrayList<PreLoginWidgets> filteredPreLoginWidgets = new ArrayList<>();
        if (responsePreLoginWidgets != null && responsePreLoginWidgets.getResult() != null &&
                responsePreLoginWidgets.getResult().getWidgets() != null) {
            for (PreLoginWidgets preLoginWidget : responsePreLoginWidgets.getResult().getWidgets()) {
                if (preLoginWidget.getVisibleInSystemWidget()) {
                    filteredPreLoginWidgets.add(preLoginWidget);
                }
            }
        }

        return filteredPreLoginWidgets;
    }

    /**
     * Sets each widget's order to the index of its id string in productsIdWidgets; if an id
     * appears twice the later index wins, and widgets not listed keep the order they arrived with.
     */
    private void setWidgetsOrder(ArrayList<String> productsIdWidgets, ArrayList<PreLoginWidgets> filteredPreLoginWidgets) {
        if (productsIdWidgets != null && !productsIdWidgets.isEmpty() && !filteredPreLoginWidgets.isEmpty()) {
            for (int i = 0; i < productsIdWidgets.size(); i++) {
                for (int j = 0; j < filteredPreLoginWidgets.size(); j++) {
                    if (productsIdWidgets.get(i).equals(filteredPreLoginWidgets.get(j).getId().toString())) {
                        filteredPreLoginWidgets.get(j).setOrder(i);
                    }
                }
            }
        }
    }

    /**
     * Output follows the order of favouritesIdWidgets, not the response order, and an id listed
     * twice adds its favourite twice; a missing response or empty id list yields an empty list.
     */
    private ArrayList<Favourite> filterFavouritesWidgets(ArrayList<String> favouritesIdWidgets) {
        ArrayList<Favourite> allFavourites = new ArrayList<>();
        ArrayList<Favourite> filteredFavourites = new ArrayList<>();
        if (responseCustomerFavorites != null && responseCustomerFavorites.getResult() != null &&
                responseCustomerFavorites.getResult().getItems() != null) {
            allFavourites = responseCustomerFavorites.getResult().getItems();
        }
        if (favouritesIdWidgets != null && !favouritesIdWidgets.isEmpty() && !allFavourites.isEmpty()) {
            for (int i = 0; i < favouritesIdWidgets.size(); i++) {
                for (int j = 0; j < allFavourites.size(); j++) {
                    if (favouritesIdWidgets.get(i).equals(allFavourites.get(j).getiD())) {
                        filteredFavourites.add(allFavourites.get(j));
                    }
                }
            }
        }

        return filteredFavourites;
    }

    private void handleErrorCallback(ErrorObj errorObj) {
        // Session errors trigger one new login before retrying the request
        if (!sessionRetryDone && (errorObj.getCode().equals("502") ||
                errorObj.getCode().equals("1001"))) {
            // Set before doLogin because the login can report success synchronously when a session
            // username exists, and an error in that resumed request must not trigger another
            // retry.
            sessionRetryDone = true;
            doLogin(null, isFavouriteCall ? getFavouritesObserver() : getPreLoginObserver());
        } else {
            setChanged();
            if (isFavouriteCall) {
                notifyObservers(new SystemWidgetsResult(new ArrayList<>(), null, errorObj));
            } else {
                notifyObservers(new SystemWidgetsResult(null, new ArrayList<>(), errorObj));
            }
        }
    }

    /**
     * Resumes the favourites flow with the stored favouritesInput after a successful login; any
     * other outcome becomes the non-retried error code 11.
     */
    private Observer getFavouritesObserver() {
        return (observable, o) -> {
            if (o instanceof SystemWidgetLoginObservable.LoginResult
                    && ((SystemWidgetLoginObservable.LoginResult) o).isWithSuccess()) {
                getFavouritesWithLogin(favouritesInput);
            } else {
                handleErrorCallback(new ErrorObj("11", null,
                        CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false));
            }
        };
    }

    /**
     * Sets isFavouriteCall again so errors from this request are published as favourites results.
     */
    private void getFavouritesWithLogin(BaseInput input) {
        if (input == null) {
            handleErrorCallback(new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false));
            return;
        }
        componentTag = input.getComponentTag();
        isFavouriteCall = true;
        new FavoritesModel(this).getFavorites(false, input);
    }

    /**
     * Stores the input before the login because the favourites observer reads it from the field
     * rather than from a parameter.
     */
    public void getFavouritesWidgets(BaseInput input) {
        isFavouriteCall = true;
        sessionRetryDone = false;
        if (input == null) {
            handleErrorCallback(new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false));
            return;
        }
        favouritesInput = input;
        componentTag = input.getComponentTag();
        doLogin(null, getFavouritesObserver());
    }

    @Override
    public void onFavoritesSuccess(Response<ResponseCustomerFavorites> response) {
        // Stores the body for filterFavouritesWidgets and then asks the widgets model to load the
        // cached widget ids.
        responseCustomerFavorites = response.body();
        PreLoginWidgetsModel widgetsModel = new PreLoginWidgetsModel(this);
        widgetsModel.loadCachedWidgetsIds();
    }

    @Override
    public void onFavoritesFailed(String failMessage, ErrorObj error) {
        handleErrorCallback(error);
    }

    /**
     * Every published result fills exactly one of the two lists, which shows the flow that
     * produced it, and carries an error only on failure; note that the constructor takes
     * favourites first.
     */
    public static class SystemWidgetsResult {
        private List<PreLoginWidgets> preLoginWidgets;
        private List<Favourite> favouriteList;
        private ErrorObj errorObj;

        public SystemWidgetsResult(List<Favourite> favouriteList, List<PreLoginWidgets> preLoginWidgets, ErrorObj errorObj) {
            this.favouriteList = favouriteList;
            this.preLoginWidgets = preLoginWidgets;
            this.errorObj = errorObj;
        }

        public List<PreLoginWidgets> getPreLoginWidgets() {
            return preLoginWidgets;
        }

        public List<Favourite> getFavouriteList() {
            return favouriteList;
        }

        public ErrorObj getErrorObj() {
            return errorObj;
        }
    }

    /**
     * Compares order values in ascending order; PreLoginWidgetsOrderComparator delegates to this
     * method when sorting.
     */
    public static int compareWidgetsByOrder(PreLoginWidgets a, PreLoginWidgets b) {
        return a.getOrder().compareTo(b.getOrder());
    }

}
