/*
 * Fetches the user's login questions. Once the network service provides the API, the stored
 * request becomes a Retrofit call that the LoginModel runs. Model, request and input are fixed at
 * construction and read only when the service is created.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.login.UserLoginQuestionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.login.RequestUserLoginQuestions;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;

import retrofit2.Call;

public final class LoginQuestionsCallback implements NetworkService.ServiceCallback {
   /**
    * Both the executeTask target and its result handler come from this model.
    */
   public final LoginModel loginModel;
   public final RequestUserLoginQuestions request;
   public final UserLoginQuestionsInput input;

   public LoginQuestionsCallback(LoginModel loginModel, RequestUserLoginQuestions request, UserLoginQuestionsInput input) {
      this.loginModel = loginModel;
      this.request = request;
      this.input = input;
   }

   /**
    * The input's component tag is unboxed, so it must not be null; results go to the login model's
    * loginQuestionsCallback.
    */
   @Override
   public void onServiceCreated(BankingApi apiService) {
      Call<ResponseUserLoginQuestions> call = apiService.getUserLoginQuestions(this.request);
      this.loginModel.executeTask(this.input.getComponentTag().intValue(), call, this.loginModel.loginQuestionsCallback);
   }
}
