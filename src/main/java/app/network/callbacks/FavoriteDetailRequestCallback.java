/*
 * Requests the detail of one favorite once NetworkService has built the API client. The
 * RequestFavoriteDetail given at construction becomes a getFavoriteDetail call, which
 * FavoritesModel runs with FavoriteDetailCallback as listener. The FavoriteDetailsInput
 * contributes only the component tag that labels the task.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.favorites.FavoriteDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.favorites.RequestFavoriteDetail;
import com.obledor.android.core.model.network.response.favourites.ResponseFavoriteDetail;

import retrofit2.Call;

public final class FavoriteDetailRequestCallback implements NetworkService.ServiceCallback {

    public final FavoritesModel model;
    public final RequestFavoriteDetail request;
    public final FavoriteDetailsInput input;
    public final FavoriteDetailCallback listener;

    public FavoriteDetailRequestCallback(FavoritesModel model, RequestFavoriteDetail request, FavoriteDetailsInput input, FavoriteDetailCallback listener) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onServiceCreated(BankingApi restApiService) {
        Call<ResponseFavoriteDetail> call = restApiService.getFavoriteDetail(request);
        // Creating the Retrofit Call sends nothing; the request goes out only when executeTask
        // runs it.
        model.executeTask(input.getComponentTag(), call, listener);
    }
}
