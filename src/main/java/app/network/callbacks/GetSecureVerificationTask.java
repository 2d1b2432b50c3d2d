/*
 * Once the network service hands over the API, sends the secure verification request through the
 * secure verification model. The model runs the call under the input's component tag and reports
 * to the stored callback.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

public final class GetSecureVerificationTask implements NetworkService.ServiceCallback {

    public final SecureVerificationModel model;
    public final RequestEmpty request;
    public final BaseInput input;
    public final SecureVerificationCallback callback;

    public GetSecureVerificationTask(SecureVerificationModel model, RequestEmpty request, BaseInput input,
                               SecureVerificationCallback callback){
        this.model=model;
        this.request=request;
        this.input=input;
        this.callback=callback;
    }


    /**
     * input is first used here, when the service is created, not at construction. A null input
     * fails only at this point.
     */
    @Override
    public final void onServiceCreated(BankingApi api) {
        model.executeTask(input.getComponentTag(),
                        api.getSecureVerification(request), callback);
    }
}
