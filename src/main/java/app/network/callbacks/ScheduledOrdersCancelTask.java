/*
 * Performs one of two unrelated requests selected by kind: cancelling scheduled orders or fetching
 * KYC data. The untyped fields change meaning per branch. For kind 0 the callback field actually
 * carries the CancelScheduledOrdersInput, and the result goes to the model's cancelListener. For
 * other kinds the request field carries a BaseInput used only for its tag, and the callback field
 * holds the KycGetDataCallback.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.scheduled.CancelScheduledOrdersInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.scheduled.RequestCancelScheduledOrders;
import com.obledor.android.core.model.network.response.kyc.ResponseKycGetData;
import com.obledor.android.core.model.network.response.scheduled.ResponseCancelScheduledOrders;

import java.io.Serializable;

public final class ScheduledOrdersCancelTask implements NetworkService.ServiceCallback {

    // Selects which request onServiceCreated performs
    public final int kind;
    public final BaseModel model;
    /**
     * A RequestCancelScheduledOrders for kind 0; otherwise it is used only as a BaseInput.
     */
    public final Serializable request;
    public final Object callback;

    public ScheduledOrdersCancelTask(BaseModel model, Serializable request, Object callback, int kind) {
        this.kind = kind;
        this.model = model;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onServiceCreated(BankingApi api) {
        // Kind 0 cancels orders; every other value fetches KYC data.
        switch (kind) {
            case 0:
                ScheduledOrdersModel scheduledOrdersModel = (ScheduledOrdersModel) model;
                RequestCancelScheduledOrders cancelRequest = (RequestCancelScheduledOrders) request;
                CancelScheduledOrdersInput cancelScheduledOrdersInput = (CancelScheduledOrdersInput) callback;
                retrofit2.Call<ResponseCancelScheduledOrders> cancelCall = api.cancelScheduledOrders(cancelRequest);
                scheduledOrdersModel.executeTask(cancelScheduledOrdersInput.getComponentTag(), cancelCall, scheduledOrdersModel.cancelListener);
                break;
            default:
                BaseModel kycDataModel = (KycDataModel) model;
                // getKycData takes no request object, so in this branch the request field serves
                // only as the source of the component tag.
                retrofit2.Call<ResponseKycGetData> kycCall = api.getKycData();
                kycDataModel.executeTask(((BaseInput) request).getComponentTag(), kycCall, (KycGetDataCallback) callback);
                break;
        }
    }

}
