/*
 * Starts a parameterized payment request and passes its result to a presenter.
 * createConfigurablePayment wraps the whole input in a RequestConfigurablePayments and merges the
 * caller's headers with the input's custom headers. It then gives NetworkService a
 * ConfigurablePaymentsTask, which later calls payParameterized and runs the call with this model
 * as the listener. Success and failure arrive through the BaseModelInterface methods here and go
 * to the presenter without change.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.payments.configurablePayments.ConfigurablePaymentsPresenter;
import com.obledor.android.core.model.input.payments.configurablePayments.ConfigurablePaymentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.payments.RequestConfigurablePayments;
import com.obledor.android.core.model.network.response.payments.ResponseConfigurablePayments;

import java.util.HashMap;

/**
 * Model to call the ConfigurablePayments service
 *
 */
public final class ConfigurablePaymentsModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseConfigurablePayments> {

    /**
     * The presenter that gets both outcomes; fixed at construction.
     */
    public final ConfigurablePaymentsPresenter presenter;

    public ConfigurablePaymentsModel(ConfigurablePaymentsPresenter presenter) {
        this.presenter = presenter;
    }

    public void createConfigurablePayment(HashMap<String, String> extraHeaders, ConfigurablePaymentInput input) {
        RequestConfigurablePayments request = new RequestConfigurablePayments(input);
        // Merging here lets headers set on the input reach this request together with the caller's
        // headers.
        HashMap<String, String> headersMap = BaseModel.mergeMaps(extraHeaders, input.getCustomExtraHeaders());
        // The input travels with the task because its component tag is read only when the call is
        // built.
        NetworkService.getInstance().createWithCallback(headersMap, false, new ConfigurablePaymentsTask(this, request, input));
    }

    @Override
    public void onTaskFailed(String message, ErrorObj error) {
        // Passed on as received; no retry or mapping happens at this level.
        presenter.onConfigurablePaymentFailed(message, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseConfigurablePayments> call, Response<ResponseConfigurablePayments> response) {
        presenter.onConfigurablePaymentSuccess(response);
    }

    /**
     * Listener/Callback for ConfigurablePayments related request
     */
    public interface ConfigurablePaymentsListener {

        void onConfigurablePaymentSuccess(Response<ResponseConfigurablePayments> response);

        void onConfigurablePaymentFailed(String message, ErrorObj error);
    }
}
