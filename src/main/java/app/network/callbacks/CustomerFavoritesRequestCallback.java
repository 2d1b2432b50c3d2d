/*
 * Fetches the customer's favorites. When NetworkService delivers the API client, it builds the
 * getCustomerFavorites call from the stored empty request. It then passes the call to
 * FavoritesModel.executeTask under the input's component tag, and FavoritesTaskCallback receives
 * the result.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;

import retrofit2.Call;

public final class CustomerFavoritesRequestCallback implements NetworkService.ServiceCallback {

    public final FavoritesModel model;
    public final RequestEmpty request;
    public final BaseInput input;
    public final FavoritesTaskCallback listener;

    public CustomerFavoritesRequestCallback(FavoritesModel model, RequestEmpty request, BaseInput input, FavoritesTaskCallback listener) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onServiceCreated(BankingApi restApiService) {

        Call<ResponseCustomerFavorites> call = restApiService.getCustomerFavorites(request);

        // All four fields are fixed at construction, so each run of onServiceCreated issues the
        // same request.
        model.executeTask(input.getComponentTag(), call, listener);
    }
}
