/*
 * When the network service provides the API client, requests the forget-data reasons list with an
 * empty request. It passes the call to the SendToWorkflowModel's executeTask along with the
 * input's component tag and the given ReasonsCallback.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.forgetData.ResponseReasons;

import retrofit2.Call;

public final class ReasonsRequestCallback implements NetworkService.ServiceCallback {

    public final SendToWorkflowModel model;
    public final RequestEmpty request;
    public final BaseInput input;
    public final ReasonsCallback callback;

    public ReasonsRequestCallback(SendToWorkflowModel model,
                                  RequestEmpty request,
                                  BaseInput input,
                                  ReasonsCallback callback) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public void onServiceCreated(BankingApi bankingApi) {
        Call<ResponseReasons> call = bankingApi.getForgetDataReasons(this.request);
        // The tag is unboxed with intValue, which throws NullPointerException if the input has
        // none.
        this.model.executeTask(this.input.getComponentTag().intValue(), call, this.callback);
    }
}
