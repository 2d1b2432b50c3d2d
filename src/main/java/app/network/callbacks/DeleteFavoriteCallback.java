/*
 * Forwards the delete favorite result to the presenter of a FavoritesManagementModel. The
 * presenter is looked up on the model when the result arrives rather than stored here. Whatever
 * presenter the model holds at that moment receives the message and error or the full response.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

/**
 * {@link BaseModel.BaseModelInterface} callback for Delete Favorite request.
 *
 */
public final class DeleteFavoriteCallback implements BaseModel.BaseModelInterface<ResponseGeneric> {

    public final FavoritesManagementModel model;

    public DeleteFavoriteCallback(FavoritesManagementModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String message, ErrorObj error) {
        model.presenter.onDeleteFavoriteFailed(message, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
        model.presenter.onDeleteFavoriteSuccess(response);
    }
}
