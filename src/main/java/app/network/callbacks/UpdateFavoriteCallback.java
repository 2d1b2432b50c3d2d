/*
 * Relays the update favorite result to the FavoritesManagementModel's presenter: the Retrofit
 * response on success, the message and ErrorObj on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

public final class UpdateFavoriteCallback implements BaseModel.BaseModelInterface<ResponseGeneric> {
   public final FavoritesManagementModel model;

   public UpdateFavoriteCallback(FavoritesManagementModel model) {
      this.model = model;
   }

   @Override
   public void onTaskFailed(String message, ErrorObj error) {
      // The presenter is read at result time, not at construction.
      this.model.presenter.onUpdateFavoriteFailed(message, error);
   }

   @Override
   public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
      this.model.presenter.onUpdateFavoriteSuccess(response);
   }
}
