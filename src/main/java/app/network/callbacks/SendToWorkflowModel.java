/*
 * Sends a workflow request built from user input plus the session's customer id, and declares the
 * listeners for that request and for loading reasons. Each constructor fills only one presenter,
 * so an instance serves either loading reasons or sending to the workflow.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.forgetData.GetReasonsPresenter;
import com.obledor.android.core.features.presenters.forgetData.SendToWorkflowPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.forgetData.SendToWorkflowInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.forgetData.RequestSendToWorkflow;
import com.obledor.android.core.model.network.response.forgetData.ResponseReasons;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import java.util.HashMap;

public final class SendToWorkflowModel extends BaseModel {
    /**
     * Stays null when the model is built with the SendToWorkflowPresenter constructor, and
     * workflowPresenter stays null under the other constructor. Neither field is final.
     */
    public GetReasonsPresenter reasonsPresenter;
    public SendToWorkflowPresenter workflowPresenter;

    public interface GetReasonsListener {
        void onGetReasonsFailed(String str, ErrorObj errorObj);

        void onGetReasonsSuccess(retrofit2.Response<ResponseReasons> responseWrapper);
    }

    public SendToWorkflowModel(SendToWorkflowPresenter sendToWorkflowPresenter) {
        this.workflowPresenter = sendToWorkflowPresenter;
    }

    public SendToWorkflowModel(GetReasonsPresenter getReasonsPresenter) {
        this.reasonsPresenter = getReasonsPresenter;
    }

    /**
     * Extended properties and the reason come from the input, but the customer id is read from the
     * SessionInformation singleton at call time. The header map and false go straight to
     * createWithCallback. WorkflowOrProductRequestCallback receives 0 as its last argument,
     * together with a new SendToWorkflowCallback bound to this model.
     */
    public final void sendToWorkflow(HashMap<String, String> headersCustomerIdOverride, SendToWorkflowInput input) {
        SendToWorkflowCallback sendToWorkflowCallback = new SendToWorkflowCallback(this);
        NetworkService.getInstance().createWithCallback(headersCustomerIdOverride, false, new WorkflowOrProductRequestCallback(this, new RequestSendToWorkflow(input.getExtendedProperties(), input.getReason(), SessionInformation.getSingleton().getCustomerId()), input, sendToWorkflowCallback, 0));
    }

    public interface SendToWorkflowListener {
        void onSendToWorkflowFailed(String str, ErrorObj errorObj);

        void onSendToWorkflowSuccess(retrofit2.Response<ResponseGenericTransfer> responseWrapper);
    }
}
