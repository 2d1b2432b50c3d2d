/*
 * Runs either the campaign response codes call or the payment entities call, picked by
 * operationType, when the BankingApi is supplied. The fields are loosely typed as Serializable and
 * Object because the two operations put different things in them. onServiceCreated casts them to
 * what the chosen branch expects.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.payments.RequestPaymentEntities;

import java.io.Serializable;

import retrofit2.Call;

public final class PaymentEntitiesRequestDispatcher  implements NetworkService.ServiceCallback {

    public final BaseModel model;
    /**
     * Holds a RequestPaymentEntities for the entities call, or the BaseInput whose component tag
     * is used for the campaign call.
     */
    public final Serializable request;

    /**
     * Holds the PaymentEntitiesInput for the entities call, or the CampaignResponseCodesCallback
     * for the campaign call.
     */
    public final Object callback;

    public final int operationType;

    public PaymentEntitiesRequestDispatcher(BaseModel model, Serializable request, Object callback, int operationType) {
        this.operationType = operationType;
        this.model = model;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onServiceCreated(BankingApi apiService) {

        Call call;

        // Operation 0 fetches the campaign response codes (request holds the input, callback the listener);
        // any other value fetches the payment entities (request holds the request, callback the input)
        switch (operationType) {

            // Writing default first does not affect matching, since 0 still goes to case 0. The
            // break prevents falling through into it.
            default:
                // For this branch the result goes to the model's entitiesCallback field, read at
                // this moment. The callback field is used only for its component tag.
                call = apiService.getPaymentEntities((RequestPaymentEntities) request);
                ((PaymentEntitiesModel) model).executeTask(((PaymentEntitiesInput) callback).getComponentTag(), call, ((PaymentEntitiesModel) model).entitiesCallback);
                break;

            case 0:
                // This endpoint is called with no arguments, so request serves only as the source
                // of the component tag.
                call = apiService.getCampaignResponseCodes();
                ((CampaignResponseCodesModel) model).executeTask(((BaseInput) request).getComponentTag(), call, (CampaignResponseCodesCallback) callback);
                break;

        }

    }

}
