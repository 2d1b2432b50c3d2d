/*
 * Builds the account personalization call once the network service supplies the API, then runs it
 * through the model's task runner. The request and input are captured at construction and only
 * read when the service calls back.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.accountPersonalization.AccountPersonalizationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.currentAccounts.RequestAccountPersonalization;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseAccountPersonalization;

import retrofit2.Call;

public final class AccountPersonalizationRequest implements NetworkService.ServiceCallback {
    public final AccountPersonalizationModel model;
    public final RequestAccountPersonalization request;
    public final AccountPersonalizationInput input;

    public AccountPersonalizationRequest(AccountPersonalizationModel accountPersonalizationModel, RequestAccountPersonalization requestAccountPersonalization, AccountPersonalizationInput accountPersonalizationInput) {
        this.model = accountPersonalizationModel;
        this.request = requestAccountPersonalization;
        this.input = accountPersonalizationInput;
    }

    @Override
    public final void onServiceCreated(BankingApi bankingApi) {
        Call<ResponseAccountPersonalization> accountPersonalization = bankingApi.getAccountPersonalization(this.request);
        // The model is passed both as the runner and as the result callback, so its onTaskSuccess
        // and onTaskFailed receive the outcome. The input's component tag is unboxed here, so it
        // must not be null.
        this.model.executeTask(this.input.getComponentTag().intValue(), accountPersonalization, this.model);
    }
}
