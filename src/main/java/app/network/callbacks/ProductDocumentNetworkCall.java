/*
 * Once the API service is ready, either deletes a product document (callType 0) or fetches the
 * active notifications (any other value), running the call through the model's executeTask with
 * the stored listener. The fields are typed Serializable because the two cases keep different
 * kinds in them, and each case casts them to what it needs, so a mismatch throws
 * ClassCastException.
 */
package app.network.callbacks;

import retrofit2.Call;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.alerts.ActiveNotificationsInput;
import com.obledor.android.core.model.input.productSubscription.DeleteProductDocumentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.accountOpening.RequestDeleteProductDocument;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

import java.io.Serializable;

public final class ProductDocumentNetworkCall implements NetworkService.ServiceCallback {

    public final int callType;
    public final BaseModel model;
    /**
     * Holds a RequestDeleteProductDocument for case 0 but an ActiveNotificationsInput otherwise.
     */
    public final Serializable request;
    /**
     * Holds a DeleteProductDocumentInput for case 0 but the RequestEmpty body otherwise.
     */
    public final Serializable input;
    public final BaseModel.BaseModelInterface listener;

    public ProductDocumentNetworkCall(BaseModel model, Serializable request, Serializable input, BaseModel.BaseModelInterface listener, int callType) {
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
                ProductDocumentModel productDocumentModel = (ProductDocumentModel) model;
                call = apiService.deleteProductDocument((RequestDeleteProductDocument) request);
                productDocumentModel.executeTask(((DeleteProductDocumentInput) input).getComponentTag().intValue(), call, (ProductDeleteDocumentCallback) listener);
                return;
            // Here the roles swap: the input object comes from request and the request body from
            // input.
            default:
                AlertsModel alertsModel = (AlertsModel) model;
                ActiveNotificationsInput activeNotificationsInput = (ActiveNotificationsInput) request;
                // The source type's type id is the first argument, and the empty body is the
                // second.
                call = apiService.getActiveNotifications(activeNotificationsInput.getSourceType().getTypeId(), (RequestEmpty) input);
                alertsModel.executeTask(activeNotificationsInput.getComponentTag().intValue(), call, (ActiveNotificationsListener) listener);
                return;
        }
    }
}
