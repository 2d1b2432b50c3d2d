/*
 * Deferred callback that picks one of three API calls by its type code once NetworkService
 * provides the API instance, then runs it through the matching model's executeTask with the
 * matching listener. Fields are stored as base types, so the constructor accepts any combination
 * and only the casts in onServiceCreated enforce the pairing.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.contents.ContentInput;
import com.obledor.android.core.model.input.generalSettings.InsertAlertCustomerDataInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.contents.RequestContent;
import com.obledor.android.core.model.network.request.generalSettings.RequestInsertAlertCustomerData;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestObject;

public final class GenericServiceCall implements NetworkService.ServiceCallback {
    // 0: recover question groups, 1: insert alert customer data, otherwise content
    public final int type;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface listener;

    public GenericServiceCall(
        BaseModel model,
        RequestObject request,
        BaseInput input,
        BaseModel.BaseModelInterface listener,
        int type
    ) {
        this.type = type;
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        switch(type) {
            case 0:
                // Type 0 needs a DefineRecoverQuestionsModel, a RequestEmpty and a
                // RecoverQuestionsCallback; the input is used only for its component tag, so any
                // BaseInput works.
                DefineRecoverQuestionsModel defineRecoverQuestionsModel = (DefineRecoverQuestionsModel)model;
                RequestEmpty request = (RequestEmpty)this.request;
                defineRecoverQuestionsModel.executeTask(
                    input.getComponentTag(),
                    apiService.getRecoverQuestionGroup(request),
                    (RecoverQuestionsCallback)listener
                );
                break;
            // Type 1 needs an AlertCustomerDataModel, an InsertAlertCustomerDataInput, a
            // RequestInsertAlertCustomerData and an AlertCustomerDataInsertCallback; a mismatch
            // throws ClassCastException.
            case 1:
                ((AlertCustomerDataModel)model).executeTask(
                        ((InsertAlertCustomerDataInput)input).getComponentTag(),
                        apiService.insertAlertCustomerData((RequestInsertAlertCustomerData)this.request),
                        (AlertCustomerDataInsertCallback)listener
                );
                break;
            // Any other code, for example 2, falls through to the content call and requires a
            // ContentModel, ContentInput, RequestContent and ContentTaskCallback.
            default:
                ((ContentModel)model).executeTask(
                        ((ContentInput)input).getComponentTag(),
                        apiService.getContent((RequestContent)this.request),
                        (ContentTaskCallback)listener
                );
        }
    }
}
