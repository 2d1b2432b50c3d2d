/*
 * Relays the result of a favorite-detail task to the presenter of the owning FavoritesModel.
 * Failure text and ErrorObj pass through as received, the whole Response is passed on success, and
 * the Call argument is not used.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseFavoriteDetail;

import retrofit2.Call;
import retrofit2.Response;

public final class FavoriteDetailCallback implements BaseModel.BaseModelInterface<ResponseFavoriteDetail> {
    public final FavoritesModel owner;

    public FavoriteDetailCallback(FavoritesModel owner) {
        this.owner = owner;
    }

    @Override // com.obledor.android.core.features.models.BaseModel.BaseModelInterface
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        this.owner.presenter.onGetFavoriteDetailsFailed(str, errorObj);
    }

    @Override // com.obledor.android.core.features.models.BaseModel.BaseModelInterface
    public final void onTaskSuccess(Call<ResponseFavoriteDetail> call, Response<ResponseFavoriteDetail> responseWrapper) {
        // The Response is passed as is, with no check of its status or body here.
        this.owner.presenter.onGetFavoriteDetailsSuccess(responseWrapper);
    }
}
