/*
 * Once the API object is ready, runs one of two calls. Task type 0 updates secure verification
 * settings, and any other value deletes a cart transaction. Requests are stored as Serializable,
 * so the request class is only checked by the cast when the call is made. The model's executeTask
 * runs the call under the input's component tag and reports to the stored callback.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.cart.RequestCartProcess;
import com.obledor.android.core.model.network.request.mfaSettings.RequestSetSecureVerification;

import java.io.Serializable;

/* Receives the created API service and runs one of the supported calls, chosen by taskType,
 * reporting its results to the given callback.*/
public final class SecureVerificationCartTask implements NetworkService.ServiceCallback {

    public final BaseModel model;
    public final Serializable request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface callback; //Its response type depends on taskType
    /**
     * For example, taskType 0 with a RequestCartProcess throws ClassCastException. taskType 2 with
     * that same request deletes the cart transaction, because any value other than 0 takes the
     * default branch.
     */
    public final int taskType;

    public SecureVerificationCartTask(BaseModel model, Serializable request, BaseInput input,
                               BaseModel.BaseModelInterface callback, int taskType){
        this.taskType=taskType;
        this.model=model;
        this.request=request;
        this.input=input;
        this.callback=callback;
    }


    @Override
    public final void onServiceCreated(BankingApi api) {
        switch (taskType){
            case 0:
                model.executeTask(input.getComponentTag(),
                        api.setSecureVerification((RequestSetSecureVerification) request), callback);
                // The break keeps the secure verification branch from falling through into the
                // cart deletion call.
                break;
            default:
                model.executeTask(input.getComponentTag(),
                        api.deleteCartTransaction((RequestCartProcess) request), callback);
        }
    }
}
