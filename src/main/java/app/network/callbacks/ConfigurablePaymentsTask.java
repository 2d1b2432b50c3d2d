/*
 * Issues the configurable payment call once an API service is available. It keeps the model,
 * request and input given by ConfigurablePaymentsModel. In onServiceCreated it builds the
 * payParameterized call and runs it through the model, tagged with the input's component tag.
 */
package app.network.callbacks;

import retrofit2.Call;
import com.obledor.android.core.model.input.payments.configurablePayments.ConfigurablePaymentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.payments.RequestConfigurablePayments;
import com.obledor.android.core.model.network.response.payments.ResponseConfigurablePayments;

public final class ConfigurablePaymentsTask implements NetworkService.ServiceCallback {

    public final ConfigurablePaymentsModel model;

    public final RequestConfigurablePayments request;

    public final ConfigurablePaymentInput input;

    public ConfigurablePaymentsTask(ConfigurablePaymentsModel model, RequestConfigurablePayments request, ConfigurablePaymentInput input) {
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public void onServiceCreated(BankingApi apiService) {
        Call<ResponseConfigurablePayments> call = apiService.payParameterized(request);
        // The model is both executor and listener, so results return to its onTaskSuccess or
        // onTaskFailed.
        model.executeTask(input.getComponentTag(), call, model);
    }
}
