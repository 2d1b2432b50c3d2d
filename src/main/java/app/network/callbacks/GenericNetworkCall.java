/*
 * Once the network service hands over the API, issues one of three requests chosen by callType and
 * runs it through the matching model's executeTask, reporting to the stored listener. The fields
 * hold base types and each case casts them, so the caller must pass the model, request, input and
 * listener types that case expects, or a ClassCastException results. The input's component tag
 * becomes the task's integer tag.
 */
package app.network.callbacks;

import retrofit2.Call;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.input.exportData.SendDataToWorkflowInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.exportData.RequestSendExportDataToWorkflow;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestObject;

public final class GenericNetworkCall implements NetworkService.ServiceCallback {

    /**
     * 0 selects the credit card list, 1 the user alias list, and any other value the export-data
     * workflow submission.
     */
    public final int callType;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface listener;

    public GenericNetworkCall(BaseModel model, RequestObject request, BaseInput input, BaseModel.BaseModelInterface listener, int callType) {
        this.callType = callType;
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onServiceCreated(BankingApi apiService) {
        Call call;
        switch (callType) {
            case 0:
                CardListModel cardListModel = (CardListModel) model;
                call = apiService.getCreditCards((RequestEmpty) request);
                // intValue unboxes the tag, so a null component tag throws NullPointerException
                // before any task runs.
                cardListModel.executeTask(((CardListInput) input).getComponentTag().intValue(), call, (CreditCardsCallback) listener);
                return;
            case 1:
                ChangeOmnichannelCodeModel changeOmnichannelCodeModel = (ChangeOmnichannelCodeModel) model;
                call = apiService.getAllUserAlias((RequestEmpty) request);
                // This case reads the tag straight from BaseInput, so any input subtype works
                // here.
                changeOmnichannelCodeModel.executeTask(input.getComponentTag().intValue(), call, (AllUserAliasCallback) listener);
                return;
            // Every value but 0 and 1 lands here; for example, callType 2 or 7 both cast to the
            // export types.
            default:
                ExportDataModel exportDataModel = (ExportDataModel) model;
                call = apiService.sendExportDataToWorkflow((RequestSendExportDataToWorkflow) request);
                exportDataModel.executeTask(((SendDataToWorkflowInput) input).getComponentTag().intValue(), call, (WorkflowCallback) listener);
                return;


        }
    }
}
