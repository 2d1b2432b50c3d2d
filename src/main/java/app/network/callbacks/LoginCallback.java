/*
 * Sends the login request once the network service supplies the API and lets the LoginModel itself
 * handle the result.
 */
package app.network.callbacks;

import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.login.RequestLogin;
import com.obledor.android.core.model.network.response.login.ResponseLogin;

import retrofit2.Call;

public final class LoginCallback implements NetworkService.ServiceCallback {
   public final LoginModel model;
   public final RequestLogin request;

   public LoginCallback(LoginModel model, RequestLogin request) {
      this.model = model;
      this.request = request;
   }

   @Override
   public void onServiceCreated(BankingApi apiService) {
      Call<ResponseLogin> call = apiService.login(this.request);
      // The tag comes from the model's componentTag field rather than from an input, so it must be
      // set and non-null before the service is created.
      this.model.executeTask(this.model.componentTag.intValue(), call, this.model);
   }
}
