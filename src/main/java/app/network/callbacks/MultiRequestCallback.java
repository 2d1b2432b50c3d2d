/*
 * Dispatches one of two requests, chosen by an integer type, once NetworkService supplies the
 * BankingApi. The model, request, input and callback are held as general types and cast in the
 * chosen branch, so callers must pass the combination that branch expects.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.alerts.AlertGroupsInput;
import com.obledor.android.core.model.input.productSubscription.ProductDocumentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.accountOpening.RequestProductDocument;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

import java.io.Serializable;

public final  class MultiRequestCallback implements NetworkService.ServiceCallback {

    public final int type;
    public final BaseModel model;
    public final Serializable request;
    public final Serializable input;
    public final BaseModel.BaseModelInterface callback;

    public MultiRequestCallback(BaseModel pendingOperationsModel, Serializable request,
                                Serializable pendingOperationsInput, BaseModel.BaseModelInterface pendingOperationsCallback, int type) {
        this.type = type;
        this.model=pendingOperationsModel;
        this.request = request;
        this.input = pendingOperationsInput;
        this.callback = pendingOperationsCallback;
    }

    @Override
    public void onServiceCreated(BankingApi service) {
        // Type 0 needs a ProductDocumentModel, a RequestProductDocument request, a
        // ProductDocumentInput input and a ProductDocumentCallback. Any other value takes the
        // alert-groups branch, where the request field holds the AlertGroupsInput and the input
        // field holds the RequestEmpty body. A mismatched argument throws ClassCastException here.
        switch (this.type){
            case 0:
                ((ProductDocumentModel)  model).executeTask(((ProductDocumentInput)input).getComponentTag(),
                        service.createProductDocument((RequestProductDocument) request),
                        (ProductDocumentCallback)callback);
                break;

            default:
                (((AlertsModel)  model)).executeTask(
                        ((AlertGroupsInput)request).getComponentTag(),
                        service.getAlertGroups(
                                ((AlertGroupsInput)request).getSourceType().getTypeId(),
                                (RequestEmpty) input),
                        (AlertGroupsCallback) callback);
                break;
        }
    }
}
