package app.network.callbacks;

import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.passwordRecovery.RequestPasswordRecovery;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponsePasswordRecovery;

import retrofit2.Call;

// Network service callback of the password recovery request.
public final class PasswordRecoveryServiceCallback implements NetworkService.ServiceCallback {
   /**
    * context and data are untyped; onServiceCreated casts them to the model and the request.
    */
   public final Object context;
   public final Object data;

   public PasswordRecoveryServiceCallback(Object contextWrapper, Object data) {
      this.context = contextWrapper;
      this.data = data;
   }

   /**
    * Here context must be a LoginModel and data a RequestPasswordRecovery; results go to the
    * model's passwordRecoveryTask.
    */
   @Override
   public void onServiceCreated(BankingApi apiService) {
      LoginModel model = (LoginModel) this.context;
      Call<ResponsePasswordRecovery> call = apiService.passwordRecovery((RequestPasswordRecovery)this.data);
      model.executeTask(model.componentTag.intValue(), call, model.passwordRecoveryTask);
   }
}
