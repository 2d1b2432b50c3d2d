/*
 * Runs either the operation authorize detail call or the OTP resend call, chosen by operationType,
 * once the BankingApi is handed over. The caller supplies the callback explicitly. All four
 * references are stored as base types and narrowed only in onServiceCreated, so a mismatch between
 * operationType and the argument types shows up when the service is created, not at construction.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.onBoarding.ResendOtpInput;
import com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail.OperationAuthorizeDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.generic.RequestWithOperationId;
import com.obledor.android.core.model.network.request.onBoarding.RequestResendOtp;

import retrofit2.Call;

public final class OperationAuthorizeDetailRequest implements NetworkService.ServiceCallback {

    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    /**
     * Stored as a raw BaseModelInterface so that either branch's callback type fits. Its response
     * type is never checked until the cast in the chosen branch.
     */
    public final BaseModel.BaseModelInterface callback;

    /**
     * Only compared with 0. For example, 1, 5 and -1 all take the OTP resend path.
     */
    public final int operationType;

    public OperationAuthorizeDetailRequest(BaseModel model, RequestObject request, BaseInput input, BaseModel.BaseModelInterface callback, int operationType) {
        this.operationType = operationType;
        this.model = model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public void onServiceCreated(BankingApi apiService) {

        // A raw Call is shared by both branches, whose calls carry different response types.
        Call call;

        // Operation 0 fetches the operation authorize detail; any other value resends the OTP
        switch (operationType) {

            // Needs a PendingOperationsModel, a RequestWithOperationId, an
            // OperationAuthorizeDetailsInput and an OperationAuthorizeDetailCallback.
            case 0:
                // The request is cast before the API is called. A wrong request type fails before
                // any model or callback cast is attempted.
                call = apiService.getOperationAuthorizeDetail((RequestWithOperationId)request);
                ((PendingOperationsModel) model).executeTask(((OperationAuthorizeDetailsInput)input).getComponentTag(), call, (OperationAuthorizeDetailCallback) callback);
                break;

            // Every other operationType resends the OTP, so the arguments must be a
            // ResendOtpModel, RequestResendOtp, ResendOtpInput and ResendOtpCallback, or a
            // ClassCastException is thrown.
            default:
                // No check is made on the value beyond its not being 0, so an unexpected
                // operationType silently triggers an OTP resend.
                call = apiService.resendOtp((RequestResendOtp)request);
                ((ResendOtpModel) model).executeTask(((ResendOtpInput)input).getComponentTag(), call, (ResendOtpCallback) callback);
                break;

        }

    }

}
