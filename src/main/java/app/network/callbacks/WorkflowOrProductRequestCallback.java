/*
 * Shares one service callback between two requests picked by an int type: sending forget-data to
 * the workflow, or resuming a product subscription. The model, request, input and callback are
 * stored as base types. In onServiceCreated they are cast to the concrete types of the chosen
 * branch, which builds the call and hands it to that model's executeTask.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.forgetData.SendToWorkflowInput;
import com.obledor.android.core.model.input.productSubscription.ProductGenericInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.forgetData.RequestSendToWorkflow;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductGeneric;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductCreate;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import retrofit2.Call;

public final class WorkflowOrProductRequestCallback implements NetworkService.ServiceCallback {

    /**
     * Must be a SendToWorkflowModel when type is 0 and a ProductResumeModel otherwise, or the cast
     * throws ClassCastException.
     */
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    /**
     * Kept as a raw type; each branch casts it to SendToWorkflowCallback or ProductResumeCallback.
     */
    public final BaseModel.BaseModelInterface callback;
    /**
     * Only 0 is tested, so every other value, including negatives, takes the product branch.
     */
    public final int type;

    public WorkflowOrProductRequestCallback(BaseModel model,
                                            RequestObject request,
                                            BaseInput input,
                                            BaseModel.BaseModelInterface callback,
                                            int type) {
        this.type = type;
        this.model = model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public void onServiceCreated(BankingApi bankingApi) {
        // Type 0 sends forget-data to the workflow; any other type resumes a product.
        switch (this.type) {
            case 0:
                SendToWorkflowModel sendToWorkflowModel = (SendToWorkflowModel) this.model;
                Call<ResponseGenericTransfer> workflowCall = bankingApi.sendForgetDataToWorkflow((RequestSendToWorkflow) this.request);
                // The request, input and callback must all match the workflow types; any mismatch
                // throws ClassCastException before executeTask is reached.
                sendToWorkflowModel.executeTask(((SendToWorkflowInput) this.input).getComponentTag().intValue(), workflowCall, (SendToWorkflowCallback) this.callback);
                break;
            default:
                ProductResumeModel productResumeModel = (ProductResumeModel) this.model;
                Call<ResponseProductCreate> productCall = bankingApi.resumeProduct((RequestProductGeneric) this.request);
                // Here the request must be a RequestProductGeneric, the input a
                // ProductGenericInput and the callback a ProductResumeCallback.
                productResumeModel.executeTask(((ProductGenericInput) this.input).getComponentTag().intValue(), productCall, (ProductResumeCallback) this.callback);
                break;
        }
    }
}
