/*
 * Holds the presenter for favorite management and declares the callbacks that report the results
 * of deleting and updating a favorite. The task classes that delete or update favorites run those
 * requests through this model's inherited executeTask.
 */
package app.network.callbacks;

import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.favouritesManagement.FavoritesManagementPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public final class FavoritesManagementModel extends BaseModel {

    /**
     * Each operation has a success variant that takes the raw Retrofit response and a failure
     * variant that takes a code and an error.
     */
    public interface FavoritesManagementCallback {
        void onDeleteFavoriteSuccess(Response<ResponseGeneric> response);

        void onDeleteFavoriteFailed(String code, ErrorObj error);

        void onUpdateFavoriteSuccess(Response<ResponseGeneric> response);

        void onUpdateFavoriteFailed(String code, ErrorObj error);
    }

    public final FavoritesManagementPresenter presenter;

    public FavoritesManagementModel(FavoritesManagementPresenter presenter) {
        this.presenter = presenter;
    }

}
