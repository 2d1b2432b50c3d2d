/*
 * Once the network service supplies the API client, builds the call that defines recovery security
 * questions without credentials. It passes that call, with the input's component tag and the given
 * DefineSecurityQuestionsCallback, to the SecurityQuestionsModel's executeTask. The four
 * constructor arguments are kept in final fields until onServiceCreated runs.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.passwordRecovery.defineQuestions.RequestDefineRecoverQuestions;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;

public final class DefineRecoverQuestionsRequestCallback implements NetworkService.ServiceCallback {

    public final SecurityQuestionsModel model;
    public final RequestDefineRecoverQuestions request;
    public final DefineRecoverQuestionsInput input;
    public final DefineSecurityQuestionsCallback callback;

    public DefineRecoverQuestionsRequestCallback(SecurityQuestionsModel model,
                                                 RequestDefineRecoverQuestions request,
                                                 DefineRecoverQuestionsInput input,
                                                 DefineSecurityQuestionsCallback callback) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public void onServiceCreated(BankingApi bankingApi) {
        // The request object is built by the caller and is not altered here before sending.
        Call<ResponseGeneric> call = bankingApi.defineSecurityQuestionsNoCredentials(this.request);
        // intValue on the boxed tag throws NullPointerException when the input has no component
        // tag.
        this.model.executeTask(this.input.getComponentTag().intValue(), call, this.callback);
    }
}
