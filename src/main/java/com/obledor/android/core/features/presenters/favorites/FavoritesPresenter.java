/*
 * Loads the customer's favorites list. getFavorites checks the input and keeps its component tag.
 * It may show loading, then delegates the call to a new FavoritesModel that reports back through
 * onFavoritesSuccess or onFavoritesFailed. Both callbacks hide loading only when existPendingTasks
 * is false for the stored tag, then forward the message or response body to the view.
 * cleanCacheCustomerFavorites separately removes the cached response stored under the
 * customer-favorites path.
 */
package com.obledor.android.core.features.presenters.favorites;

import app.network.callbacks.FavoritesModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.favorites.FavoritesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.core.CoreApplicationClass;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class FavoritesPresenter<T extends FavoritesView> extends BasePresenter<T> implements FavoritesModel.FavoritesListener {

    private static final String TAG = "FavoritesPresenter";
    /**
     * Shared between getFavorites and the two callbacks. Each call replaces it, so overlapping
     * requests all test the latest tag.
     */
    private Integer componentTag;
    /*************************************************************
     *How to get favorites
     *************************************************************/
    public void getFavorites(BaseInput input) {
        // A null input fails at once with the invalid-input message. It never shows loading or
        // sets the tag.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onFavoritesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = input.getComponentTag();

        FavoritesModel favoritesRNS = new FavoritesModel(this);

        // Loading is shown only when existPendingTasks is false for this tag, matching the check
        // the callbacks use before hiding it.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // The model holds this presenter as its listener, so its result returns through the two
        // overrides below.
        favoritesRNS.getFavorites(false, input);
    }

    @Override
    public void onFavoritesFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onFavoritesFailed(message, errorObj);
    }

    @Override
    public void onFavoritesSuccess(Response<ResponseCustomerFavorites> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null wrapper and a null body both reach the view as null.
        if (responseWrapper != null) {
            getViewState().onFavoritesSuccess(responseWrapper.body());
        } else {
            getViewState().onFavoritesSuccess(null);
        }
    }

    public void cleanCacheCustomerFavorites() {
        NetworkService.cleanResponseFromCache("private/favorits/customerFavorits");
    }
}
