/*
 * Model that sends the insert-favourite request and also acts as that request's result callback.
 * It passes failures and successes straight to the InsertFavoritePresenter it was built with.
 * InsertFavouriteDispatcher relies on this by passing the model as both the executor and the
 * callback of the call.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.favouritesManagement.InsertFavoritePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public final class InsertFavoriteModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseGeneric> {
    public final InsertFavoritePresenter presenter;

    /**
     * The presenter side receives the Retrofit response on success, or an error message and error
     * object on failure.
     */
    public interface InsertFavoriteCallback {
        void onInsertFavoriteFailed(String errorMessage, ErrorObj errorObj);

        void onInsertFavoriteSuccess(retrofit2.Response<ResponseGeneric> response);
    }

    public InsertFavoriteModel(InsertFavoritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        this.presenter.onInsertFavoriteFailed(errorMessage, errorObj);
    }

    @Override
    public final void onTaskSuccess(retrofit2.Call<ResponseGeneric> call, retrofit2.Response<ResponseGeneric> response) {
        this.presenter.onInsertFavoriteSuccess(response);
    }
}
