/*
 * Relays the reasons result to the SendToWorkflowModel's reasonsPresenter: the Retrofit response
 * on success, the message and ErrorObj on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.forgetData.ResponseReasons;

import retrofit2.Call;
import retrofit2.Response;

public final class ReasonsCallback implements BaseModel.BaseModelInterface<ResponseReasons> {
   public final SendToWorkflowModel model;

   public ReasonsCallback(SendToWorkflowModel model) {
      this.model = model;
   }

   @Override
   public void onTaskFailed(String message, ErrorObj error) {
      // reasonsPresenter is read at result time and must be set by then.
      this.model.reasonsPresenter.onGetReasonsFailed(message, error);
   }

   @Override
   public void onTaskSuccess(Call<ResponseReasons> call, Response<ResponseReasons> response) {
      this.model.reasonsPresenter.onGetReasonsSuccess(response);
   }
}
