/*
 * Sends the stored validate-recover-questions request through the password-recovery model once the
 * network service provides the API client. It uses the input's component tag and the given
 * listener as the result callback. Unlike ValidateQuestionsTask, every dependency here is typed
 * and fixed at construction, so the callback cannot change between creation and dispatch.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryValidateRecoverQuestionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.passwordRecovery.recover.RequestValidateRecoverQuestions;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public final class ValidateRecoverQuestionsTask implements NetworkService.ServiceCallback {
   public final PasswordRecoveryModel model;
   public final RequestValidateRecoverQuestions request;
   public final PasswordRecoveryValidateRecoverQuestionsInput input;
   public final ValidateRecoverQuestionsListener callback;

   public ValidateRecoverQuestionsTask(PasswordRecoveryModel model, RequestValidateRecoverQuestions request, PasswordRecoveryValidateRecoverQuestionsInput input, ValidateRecoverQuestionsListener callback) {
      this.model = model;
      this.request = request;
      this.input = input;
      this.callback = callback;
   }

   @Override
   public final void onServiceCreated(BankingApi apiService) {
      BaseModel model = this.model;
      retrofit2.Call<ResponseGeneric> call = apiService.validateRecoverQuestions(this.request);
      // A null component tag on the input throws NullPointerException on unboxing.
      model.executeTask(this.input.getComponentTag().intValue(), call, this.callback);
   }
}
