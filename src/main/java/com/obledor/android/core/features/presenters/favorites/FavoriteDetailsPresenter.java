/*
 * Fetches the details of one favorite for a Moxy view. getFavoriteDetails checks the input and
 * stores its component tag. It then builds a FavoritesModel with this presenter as listener and
 * hands a detail request plus callback to the network service. Results come back through
 * onGetFavoriteDetailsSuccess or onGetFavoriteDetailsFailed. Both read the stored tag to decide
 * whether to hide loading, then forward the result to the view state.
 */
package com.obledor.android.core.features.presenters.favorites;

import app.network.callbacks.FavoriteDetailCallback;
import app.network.callbacks.FavoriteDetailRequestCallback;
import app.network.callbacks.FavoritesModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.favorites.FavoriteDetailsView;
import com.obledor.android.core.model.input.favorites.FavoriteDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.favorites.RequestFavoriteDetail;
import com.obledor.android.core.model.network.response.favourites.ResponseFavoriteDetail;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class FavoriteDetailsPresenter<T extends FavoriteDetailsView> extends BasePresenter<T> implements FavoritesModel.FavoriteDetailsListener {

    private static final String TAG = "FavoriteDetailsPresenter";
    /**
     * Set by each getFavoriteDetails call and read by both result callbacks. A newer call
     * overwrites it, so callbacks for an earlier request test the newer tag.
     */
    private Integer componentTag;

    public void getFavoriteDetails(FavoriteDetailsInput input) {

        // A null input goes straight to the view as a failure with the invalid-input message. The
        // method returns before the tag is set or loading is shown, so no hideLoading is owed.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetFavoriteDetailsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = input.getComponentTag();

        FavoritesModel favoritesRNS = new FavoritesModel(this);

        // Loading is shown only when existPendingTasks is false for this tag, the same test the
        // callbacks use before hiding it.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The callback and the request task both receive the same model, which was built with this
        // presenter as its listener.
        FavoriteDetailCallback callback = new FavoriteDetailCallback(favoritesRNS);
        RequestFavoriteDetail requestFavoriteDetail = new RequestFavoriteDetail(input.getExtendedProperties(), input.getFavoriteId());
        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());

        NetworkService.getInstance().createWithCallback(extraHeaders, false, new FavoriteDetailRequestCallback(favoritesRNS, requestFavoriteDetail, input, callback));
    }

    @Override
    public void onGetFavoriteDetailsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetFavoriteDetailsFailed(message, errorObj);
    }

    @Override
    public void onGetFavoriteDetailsSuccess(Response<ResponseFavoriteDetail> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Retrofit's body() is null for an unsuccessful response, so the view must accept null
        // from either branch.
        if (responseWrapper != null) {
            getViewState().onGetFavoriteDetailsSuccess(responseWrapper.body());
        } else {
            getViewState().onGetFavoriteDetailsSuccess(null);
        }
    }
}
