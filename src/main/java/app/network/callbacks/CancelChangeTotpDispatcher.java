/*
 * Sends one of three requests once the network service supplies its API client: cancelling a
 * pending operation, changing the access code, or validating a time-based one-time code. The
 * constructor sets every field once. onServiceCreated then selects the endpoint from the mode and
 * casts the stored request, input and callback to that endpoint's types. Finally the model
 * executes the call under the input's component tag, and the callback receives the outcome.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.changeAccessCode.ChangeAccessCodeInput;
import com.obledor.android.core.model.input.operation.pendingOperations.cancelOperation.CancelOperationInput;
import com.obledor.android.core.model.input.timeBasedOTP.TotpValidateInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.changeAccessCode.RequestChangeAccessCode;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.generic.RequestWithOperationId;
import com.obledor.android.core.model.network.request.timeBasedOTP.RequestTotpValidate;
import com.obledor.android.core.model.network.response.changeAccessCode.ResponseChangeAccessCode;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public final class CancelChangeTotpDispatcher implements NetworkService.ServiceCallback {
    public final BaseModel model;
    public final BaseInput input;
    public final RequestObject request;
    public final BaseModel.BaseModelInterface callback;
    public final int mode;

    public CancelChangeTotpDispatcher(BaseModel baseModel, RequestObject requestObject, BaseInput baseInput, BaseModel.BaseModelInterface baseModelInterface, int i) {
        this.mode = i;
        this.model = baseModel;
        this.request = requestObject;
        this.input = baseInput;
        this.callback = baseModelInterface;
    }

    // mode 0: cancel operation, 1: change access code, otherwise validate TOTP code
    @Override
    public final void onServiceCreated(BankingApi apiService) {
        // Any mode other than 0 or 1 validates the TOTP code, so 2 or -1 behave alike. Each
        // branch's casts must match what the caller stored, or a ClassCastException is thrown
        // before anything is sent.
        switch (this.mode) {
            case 0:
                // The model must be a PendingOperationsModel for this cast to pass, even though
                // only the BaseModel method executeTask is used afterwards.
                BaseModel baseModel = (PendingOperationsModel) this.model;
                retrofit2.Call<ResponseGeneric> cancelCall = apiService.cancelOperation((RequestWithOperationId) this.request);
                baseModel.executeTask(((CancelOperationInput) this.input).getComponentTag().intValue(), cancelCall, (CancelOperationCallback) this.callback);
                return;
            case 1:
                ChangeAccessCodeModel changeAccessCodeModel = (ChangeAccessCodeModel) this.model;
                // getClass() forces a NullPointerException on a null model before the
                // change-access-code call is created.
                changeAccessCodeModel.getClass();
                retrofit2.Call<ResponseChangeAccessCode> changeCall = apiService.changeAccessCode((RequestChangeAccessCode) this.request);
                ChangeAccessCallback taskCallback = (ChangeAccessCallback) this.callback;
                changeAccessCodeModel.executeTask(((ChangeAccessCodeInput) this.input).getComponentTag().intValue(), changeCall, taskCallback);
                return;
            default:
                TotpPresenter totpPresenter = (TotpPresenter) this.model;
                retrofit2.Call<ResponseGeneric> validateCall = apiService.validateTotpCode((RequestTotpValidate) this.request);
                TotpValidateCallback totpValidateListener = (TotpValidateCallback) this.callback;
                totpPresenter.executeTask(((TotpValidateInput) this.input).getComponentTag().intValue(), validateCall, totpValidateListener);
                return;
        }
    }
}
