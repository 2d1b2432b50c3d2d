/*
 * Sends a validate-recover-questions request when the network service supplies the API client. The
 * request runs through a password-recovery step-2 model, using that model's current callback
 * field.
 */
package app.network.callbacks;

import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.passwordRecovery.recover.RequestValidateRecoverQuestions;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

/**
 * The three fields are untyped; onServiceCreated casts them to the model, the request and the
 * component tag.
 */
public final class ValidateQuestionsTask implements NetworkService.ServiceCallback {
   public final Object first;
   public final Object second;
   public final Object third;

   @Override
   public void onServiceCreated(BankingApi apiService) {
      PasswordRecoveryStep2Model model = (PasswordRecoveryStep2Model) this.first;
      retrofit2.Call<ResponseGeneric> call = apiService.validateRecoverQuestions((RequestValidateRecoverQuestions) this.second);
      // The third value must be a non-null Integer, or unboxing throws. The callback used is
      // whatever the model's callback field holds when the service responds.
      model.executeTask(((Integer) this.third).intValue(), call, model.callback);
   }

   public ValidateQuestionsTask(Object first, Object second, Object third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }
}
