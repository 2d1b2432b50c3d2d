/*
 * Model for the second password-recovery step, holding its presenter and a mutable result
 * listener. It also declares the hooks for validating recovery-question answers.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.passwordRecovery.recovery.PasswordRecoveryStep2Presenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public final class PasswordRecoveryStep2Model extends BaseModel {
   public final PasswordRecoveryStep2Presenter presenter;
   /**
    * This field is not final and is not set by the constructor; ValidateQuestionsTask passes it to
    * executeTask, so it must be assigned before that task runs.
    */
   public ValidateRecoverQuestionsStep2Listener callback;

   public PasswordRecoveryStep2Model(PasswordRecoveryStep2Presenter presenter) {
      this.presenter = presenter;
   }

   public interface ValidateRecoverQuestionsCallback {
      void onValidateRecoverQuestionsFailed(String message, ErrorObj error);

      void onValidateRecoverQuestionsSuccess(retrofit2.Response<ResponseGeneric> response);
   }
}
