/*
 * Relays the filtered operations list result to the OperationsModel's historicPresenter, passing
 * the Retrofit response on success and the message and ErrorObj on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;

import retrofit2.Call;
import retrofit2.Response;

public final class OperationsFilterCallback implements BaseModel.BaseModelInterface<ResponseOperationsList> {
   public final OperationsModel model;

   public OperationsFilterCallback(OperationsModel model) {
      this.model = model;
   }

   @Override
   public void onTaskFailed(String message, ErrorObj error) {
      // historicPresenter is read only when a result arrives, so it must be set by then.
      this.model.historicPresenter.onGetOperationsFilterFailed(message, error);
   }

   @Override
   public void onTaskSuccess(Call<ResponseOperationsList> call, Response<ResponseOperationsList> response) {
      this.model.historicPresenter.onGetOperationsFilterSuccess(response);
   }
}
