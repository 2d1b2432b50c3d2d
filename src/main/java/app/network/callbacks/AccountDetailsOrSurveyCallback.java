/*
 * Runs one of two requests once the network service hands over the API object, with the variant
 * chosen at construction picking the current account details call or the survey response call. The
 * constructor only stores the model, request, input and listener. onServiceCreated casts each of
 * them to the types its branch expects, builds the Retrofit call and passes it to the model's
 * executeTask along with the input's component tag and the listener.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.currentAccounts.CurrentAccountsDetailsInput;
import com.obledor.android.core.model.input.userEngagementHub.SetSurveyResponseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.currentAccounts.RequestCurrentAccountDetails;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.userEngagementHub.RequestSetSurveyResponse;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseCurrentAccountDetails;
import com.obledor.android.core.model.network.response.userEngagementHub.ResponseSetSurvey;

import retrofit2.Call;

public final class AccountDetailsOrSurveyCallback implements NetworkService.ServiceCallback {
    // 0 runs the current account details request, any other value the survey response request
    public final int variant;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface listener;

    public AccountDetailsOrSurveyCallback(BaseModel baseModel, RequestObject requestObject, BaseInput baseInput, BaseModel.BaseModelInterface baseModelInterface, int variant) {
        this.model = baseModel;
        this.request = requestObject;
        this.input = baseInput;
        this.listener = baseModelInterface;
        this.variant = variant;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        // Each branch casts all four stored objects, so they must match the variant. For variant
        // 0, a survey model or request stored here would throw ClassCastException at the cast.
        switch (this.variant) {
            case 0: {
                BaseModel accountModel = (CurrentAccountsModel)this.model;
                Call<ResponseCurrentAccountDetails> call = apiService.getCurrentAccountDetails((RequestCurrentAccountDetails)this.request);
                // getComponentTag() is unboxed with intValue(), so an input with a null tag throws
                // NullPointerException before executeTask is reached.
                accountModel.executeTask(((CurrentAccountsDetailsInput)this.input).getComponentTag().intValue(), call, (CurrentAccountDetailsListener)this.listener);
                return;
            }
            default: {
                BaseModel surveyModel = (UserEngagementHubModel)this.model;
                Call<ResponseSetSurvey> call = apiService.setSurveyResponse((RequestSetSurveyResponse)this.request);
                surveyModel.executeTask(((SetSurveyResponseInput)this.input).getComponentTag().intValue(), call, (SetSurveyCallback)this.listener);
                return;
            }
        }
    }
}
