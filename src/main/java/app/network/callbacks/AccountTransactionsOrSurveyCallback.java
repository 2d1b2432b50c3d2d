/*
 * Starts one of two requests when the network service supplies the API object: variant 0 fetches
 * current account transactions, and any other value fetches the available survey. Fields are set
 * once in the constructor and read only in onServiceCreated. That method casts them to the
 * branch's concrete types, builds the Retrofit call and hands it to the model's executeTask
 * together with the input's component tag and the listener.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.currentAccounts.CurrentAccountTransactionsInput;
import com.obledor.android.core.model.input.userEngagementHub.AvailableSurveyInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.transactions.RequestGenericTransactions;
import com.obledor.android.core.model.network.request.userEngagementHub.RequestAvailableSurvey;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import com.obledor.android.core.model.network.response.userEngagementHub.ResponseAvailableSurvey;

import retrofit2.Call;

public final class AccountTransactionsOrSurveyCallback implements NetworkService.ServiceCallback {
    // 0 runs the current account transactions request, any other value the available survey request
    public final int variant;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface listener;

    public AccountTransactionsOrSurveyCallback(BaseModel baseModel, RequestObject requestObject, BaseInput baseInput, BaseModel.BaseModelInterface baseModelInterface, int variant) {
        this.model = baseModel;
        this.request = requestObject;
        this.input = baseInput;
        this.listener = baseModelInterface;
        this.variant = variant;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        // The switch has one explicit case, so negative or unexpected variants all land in the
        // survey branch. The objects passed in must then be survey types, or the casts fail with
        // ClassCastException.
        switch (this.variant) {
            case 0: {
                BaseModel accountModel = (CurrentAccountsModel)this.model;
                Call<ResponseGenericTransactions> call = apiService.getAccountTransactions((RequestGenericTransactions)this.request);
                // The listener is cast to the transactions callback type at this point, so a
                // listener of any other type fails here, before executeTask is called.
                accountModel.executeTask(((CurrentAccountTransactionsInput)this.input).getComponentTag().intValue(), call, (CurrentAccountTransactionsCallback)this.listener);
                return;
            }
            default: {
                BaseModel surveyModel = (UserEngagementHubModel)this.model;
                Call<ResponseAvailableSurvey> call = apiService.getAvailableSurvey((RequestAvailableSurvey)this.request);
                surveyModel.executeTask(((AvailableSurveyInput)this.input).getComponentTag().intValue(), call, (AvailableSurveyTaskCallback)this.listener);
                return;
            }
        }
    }
}
