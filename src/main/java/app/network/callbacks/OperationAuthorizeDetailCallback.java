/*
 * Relays the operation authorize detail result of a PendingOperationsModel task to that model's
 * operationsCountPresenter: the Retrofit response on success, the message and ErrorObj on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.operationAuthorizeDetail.ResponseOperationAuthorizeDetail;

import retrofit2.Call;
import retrofit2.Response;

public final class OperationAuthorizeDetailCallback implements BaseModel.BaseModelInterface<ResponseOperationAuthorizeDetail> {
   public final PendingOperationsModel model;

   public OperationAuthorizeDetailCallback(PendingOperationsModel model) {
      this.model = model;
   }

   @Override
   public void onTaskFailed(String message, ErrorObj error) {
      // operationsCountPresenter is read when the result arrives, not at construction, so it must
      // be non-null by then.
      this.model.operationsCountPresenter.onGetOperationAuthorizeDetailFailed(message, error);
   }

   @Override
   public void onTaskSuccess(Call<ResponseOperationAuthorizeDetail> call, Response<ResponseOperationAuthorizeDetail> response) {
      this.model.operationsCountPresenter.onGetOperationAuthorizeDetailSuccess(response);
   }
}
