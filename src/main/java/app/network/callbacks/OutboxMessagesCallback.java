/*
 * Relays the outbox messages result to the MessagesModel's listPresenter: the Retrofit response on
 * success, the message and ErrorObj on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessages;

import retrofit2.Call;
import retrofit2.Response;

public final class OutboxMessagesCallback implements BaseModel.BaseModelInterface<ResponseMessages> {
   public final MessagesModel model;

   public OutboxMessagesCallback(MessagesModel model) {
      this.model = model;
   }

   @Override
   public void onTaskFailed(String message, ErrorObj error) {
      // listPresenter is read at result time and must be non-null then.
      this.model.listPresenter.onGetOutboxMessagesFailed(message, error);
   }

   @Override
   public void onTaskSuccess(Call<ResponseMessages> call, Response<ResponseMessages> response) {
      this.model.listPresenter.onGetOutboxMessagesSuccess(response);
   }
}
