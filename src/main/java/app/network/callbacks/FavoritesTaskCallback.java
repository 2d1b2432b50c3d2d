/*
 * Relays the favourites request's result to the listener of the given FavoritesModel: failures
 * with their error key and error object, successes with the raw Retrofit response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;

import retrofit2.Call;
import retrofit2.Response;

public final class FavoritesTaskCallback implements BaseModel.BaseModelInterface<ResponseCustomerFavorites> {

    public final FavoritesModel model;

    public FavoritesTaskCallback(FavoritesModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String errorKey, ErrorObj errorObj) {
        // The listener field is read when the result arrives, not when this callback is
        // constructed.
        this.model.listener.onFavoritesFailed(errorKey, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseCustomerFavorites> call, Response<ResponseCustomerFavorites> response) {
        this.model.listener.onFavoritesSuccess(response);
    }
}
