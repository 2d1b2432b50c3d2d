/*
 * Builds and runs one of three API calls once the network service has produced its API client. A
 * caller stores the model, request, input, result callback and a mode number, then hands this
 * object to the network service. onServiceCreated picks the endpoint by mode and casts each stored
 * object to the type that endpoint needs. It then asks the model to execute the call under the
 * input's component tag, so the stored callback gets the result.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.biometric.DeleteBiometricAccessCodeInput;
import com.obledor.android.core.model.input.operation.pendingOperations.ManageBulkInput;
import com.obledor.android.core.model.input.timeBasedOTP.RegisterAuthenticatorAppInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.biometrics.RequestDeleteBiometricAccessCode;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.operations.pendingOperations.RequestManageBulk;
import com.obledor.android.core.model.network.request.timeBasedOTP.RequestRegisterAuthenticatorApp;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

public final class BulkAndBiometricDispatcher implements NetworkService.ServiceCallback {
    public final BaseModel model;
    public final BaseInput input;
    public final RequestObject request;
    public final BaseModel.BaseModelInterface callback;
    public final int mode;

    /**
     * Only stores its arguments; no request is sent until onServiceCreated is called with an API
     * client.
     */
    public BulkAndBiometricDispatcher(BaseModel baseModel, RequestObject requestObject, BaseInput baseInput, BaseModel.BaseModelInterface baseModelInterface, int i) {
        this.mode = i;
        this.model = baseModel;
        this.request = requestObject;
        this.input = baseInput;
        this.callback = baseModelInterface;
    }

    // mode 0: bulk operations, 1: delete biometric access code, otherwise register authenticator app
    @Override
    public final void onServiceCreated(BankingApi apiService) {
        // Example: TotpPresenter.registerAuthenticatorApp passes mode 2, which matches no case and
        // falls to default, so the authenticator-app registration is sent. A model, request, input
        // or callback of the wrong type for the chosen branch throws ClassCastException before any
        // call is executed.
        switch (this.mode) {
            case 0:
                PendingOperationsModel pendingOperationsModel = (PendingOperationsModel) this.model;
                // getClass() throws NullPointerException on a null model, so a missing model fails
                // here, before the request is built.
                pendingOperationsModel.getClass();
                retrofit2.Call<ResponseGeneric> bulkCall = apiService.approveBulkOperations((RequestManageBulk) this.request);
                ApproveOperationsBulkCallback approveOperationsBulkCallback = (ApproveOperationsBulkCallback) this.callback;
                // intValue() unboxes the component tag that labels the task, so a null tag throws
                // NullPointerException before execution.
                pendingOperationsModel.executeTask(((ManageBulkInput) this.input).getComponentTag().intValue(), bulkCall, approveOperationsBulkCallback);
                return;
            case 1:
                DeleteBiometricAccessModel deleteBiometricAccessModel = (DeleteBiometricAccessModel) this.model;
                deleteBiometricAccessModel.getClass();
                retrofit2.Call<ResponseGenericConfirmation> deleteCall = apiService.deleteBiometricAccessCode((RequestDeleteBiometricAccessCode) this.request);
                deleteBiometricAccessModel.executeTask(((DeleteBiometricAccessCodeInput) this.input).getComponentTag().intValue(), deleteCall, (DeleteBiometricAccessCallback) this.callback);
                return;
            default:
                TotpPresenter totpPresenter = (TotpPresenter) this.model;
                totpPresenter.getClass();
                retrofit2.Call<ResponseGeneric> registerCall = apiService.registerAuthenticatorApp((RequestRegisterAuthenticatorApp) this.request);
                RegisterAuthenticatorAppListener registerAuthenticatorAppListener = (RegisterAuthenticatorAppListener) this.callback;
                totpPresenter.executeTask(((RegisterAuthenticatorAppInput) this.input).getComponentTag().intValue(), registerCall, registerAuthenticatorAppListener);
                return;
        }
    }
}
