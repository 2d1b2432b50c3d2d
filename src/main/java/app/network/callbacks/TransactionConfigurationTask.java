/*
 * Fetches either all transaction configurations or the security configurations with the same empty
 * request, depending on requestType. The branch casts the generic model to
 * TransactionConfigurationModel or LoginModel. It then runs the call with that model's own stored
 * callback, so no callback is passed into this task.
 */
package app.network.callbacks;

import retrofit2.Call;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.transactionConfiguration.TransactionConfigurationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

public final class TransactionConfigurationTask implements NetworkService.ServiceCallback {
    /**
     * 0 selects transaction configurations. Any other value selects security configurations, and
     * model must then be a LoginModel.
     */
    public final int requestType;
    public final BaseModel model;
    public final RequestEmpty request;
    public final BaseInput input;

    public TransactionConfigurationTask(BaseModel model, RequestEmpty request, BaseInput input, int requestType) {
        this.requestType = requestType;
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public final void onServiceCreated(final BankingApi bankingApi) {
        Call call;
        // 0 loads all transaction configurations, any other value the security configurations
        switch (requestType) {
            case 0:
                call = bankingApi.getAllTransactionConfiguration(request);
                ((TransactionConfigurationModel)model).executeTask(((TransactionConfigurationInput)input)
                        .getComponentTag(), call, ((TransactionConfigurationModel)model).callback);
                break;
            // Unlike case 0, this branch reads the tag from BaseInput directly, so any input type
            // works here.
            default:
                call = bankingApi.getSecurityConfigurations(request);
                ((LoginModel)model).executeTask(input.getComponentTag(), call,
                        ((LoginModel)model).securityConfigurationsResponseCallback);
                break;
        }
    }
}
