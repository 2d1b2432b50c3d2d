/*
 * Model for customer favorites that is built either around a results listener or a
 * favorite-details presenter, storing only the one it receives. getFavorites assembles an empty
 * request and headers from the input, then defers the actual call: NetworkService is given a
 * CustomerFavoritesRequestCallback that runs once the service exists, with a FavoritesTaskCallback
 * tied to this model for the result.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.favorites.FavoriteDetailsPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.core.model.network.response.favourites.ResponseFavoriteDetail;

import java.util.HashMap;

import retrofit2.Response;

public final class FavoritesModel extends BaseModel {

    public interface FavoritesListener {
        void onFavoritesFailed(String message, ErrorObj errorObj);

        void onFavoritesSuccess(Response<ResponseCustomerFavorites> responseWrapper);
    }

    public interface FavoriteDetailsListener {
        void onGetFavoriteDetailsFailed(String message, ErrorObj errorObj);

        void onGetFavoriteDetailsSuccess(Response<ResponseFavoriteDetail> responseWrapper);
    }

    public FavoriteDetailsPresenter presenter;
    public FavoritesListener listener;

    public FavoritesModel(FavoritesListener listener) {
        this.listener = listener;
    }

    public FavoritesModel(FavoriteDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * useApiCookie is passed straight to createWithCallback; the method returns before the request
     * completes, and results arrive through the callback created below.
     */
    public final void getFavorites(boolean useApiCookie, BaseInput input) {
        FavoritesTaskCallback callback = new FavoritesTaskCallback(this);
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());

        // Only the input's custom headers are supplied; no caller-level headers are merged in
        // here.
        HashMap<String, String> headers = BaseModel.mergeMaps(
            null,
            input.getCustomExtraHeaders()
        );

        NetworkService.getInstance().createWithCallback(
            headers,
            useApiCookie,
            new CustomerFavoritesRequestCallback(
                this,
                request,
                input,
                callback
            )
        );
    }
}
