package app.network.callbacks;

import android.content.ContextWrapper;
import android.content.Intent;

import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.passwordRecovery.RequestPasswordRecovery;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponsePasswordRecovery;

import retrofit2.Call;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

// Serves both as a network service callback and as a task completion listener.
public final class PasswordRecoveryCallback2 implements NetworkService.ServiceCallback, OnCompleteListener {
   /**
    * context and data are cast to different types depending on which interface method runs, so an
    * instance serves only the role its fields fit.
    */
   public final ContextWrapper context;
   public final Object data;

   public PasswordRecoveryCallback2(ContextWrapper contextWrapper, Object data) {
      this.context = contextWrapper;
      this.data = data;
   }

   /**
    * Here context must be a LoginModel and data a RequestPasswordRecovery; results go to the
    * model's passwordRecoveryTask.
    */
   @Override
   public void onServiceCreated(BankingApi apiService) {
      LoginModel model = (LoginModel)(Object)this.context;
      Call<ResponsePasswordRecovery> call = apiService.passwordRecovery((RequestPasswordRecovery)this.data);
      model.executeTask(model.componentTag.intValue(), call, model.passwordRecoveryTask);
   }

   /**
    * Here data must be an Intent and context must fit the cast type, or ClassCastException is
    * thrown.
    */
   @Override
   public void onComplete(Task completionEvent) {
      com.google.firebase.messaging.i_2.b((com.google.firebase.messaging.i_2)this.context, (Intent)this.data, completionEvent);
   }
}
