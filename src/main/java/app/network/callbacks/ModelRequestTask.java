/*
 * Request step serving three flows selected by the request code. Code 0 runs executeAuthorization
 * through a PendingOperationsModel, code 1 fetches product pending processes through a
 * ProductPendingProcessesModel, and the default branch generates a TOTP URI through a
 * TotpPresenter. The model, request, input and listener are held under general types and cast only
 * when onServiceCreated runs, so a mismatch with the code shows up there as a ClassCastException
 * rather than at construction. Each branch hands its call to the model's executeTask with the
 * input's component tag and a typed listener.
 */
package app.network.callbacks;

import retrofit2.Call;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.operation.OperationInput;
import com.obledor.android.core.model.input.productSubscription.ProductPendingProcessesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.generic.RequestWithOperationId;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductPendingProcesses;
import com.obledor.android.core.model.network.response.executeAuthorization.ResponseExecuteAuthorization;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductPendingProcess;
import com.obledor.android.core.model.network.response.timeBasedOTP.ResponseTotpGeneration;

public final class ModelRequestTask implements NetworkService.ServiceCallback {

    /**
     * Chosen by the caller; each value in the switch requires its own set of argument types.
     */
    public final int kind;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface listener;

    public ModelRequestTask(BaseModel model, RequestObject request, BaseInput input, BaseModel.BaseModelInterface listener, int requestCode) {
        this.kind = requestCode;
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onServiceCreated(BankingApi apiService) {
        switch (kind) {
            case 0:
                // Code 0 requires a PendingOperationsModel, a RequestWithOperationId, an
                // OperationInput and an ExecuteAuthorizationCallback.
                PendingOperationsModel model1 = (PendingOperationsModel) this.model;
                Call<ResponseExecuteAuthorization> call = apiService.executeAuthorization((RequestWithOperationId) request);
                model1.executeTask(((OperationInput) input).getComponentTag(), call, (ExecuteAuthorizationCallback) listener);
                break;

            case 1:
                // Code 1 requires a ProductPendingProcessesModel, RequestProductPendingProcesses,
                // a ProductPendingProcessesInput and a ProductPendingProcessCallback.
                ProductPendingProcessesModel model = (ProductPendingProcessesModel) this.model;
                Call<ResponseProductPendingProcess> call1 = apiService.getProductPendingProcesses((RequestProductPendingProcesses) request);
                model.executeTask(((ProductPendingProcessesInput) input).getComponentTag(), call1, (ProductPendingProcessCallback) listener);
                break;

            default:
                // Every code other than 0 and 1 ends up here, so it needs a
                // TotpPresenter and a RequestEmpty. The input is not cast.
                TotpPresenter model2 = (TotpPresenter) this.model;
                Call<ResponseTotpGeneration> call2 = apiService.generateTotpUri((RequestEmpty) request);
                model2.executeTask(input.getComponentTag(), call2, (TotpGenerationCallback) listener);
                break;
        }
    }
}
