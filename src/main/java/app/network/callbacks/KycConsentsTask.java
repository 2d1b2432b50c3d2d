/*
 * Request step shared by two features and chosen by the request code. Code 0 sends a KYC data
 * update through a KycDataModel, and any other code sends a consent update through a
 * ConsentsModel. The fields are stored under general types and cast only in onServiceCreated. The
 * caller must therefore pair the code with matching model, request, input and listener types;
 * otherwise a ClassCastException is thrown when the call is built.
 */
package app.network.callbacks;

import retrofit2.Call;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.consents.ManageConsentsInput;
import com.obledor.android.core.model.input.kyc.KycInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.consents.RequestManageConsents;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.kyc.RequestKycUpdateData;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public final class KycConsentsTask implements NetworkService.ServiceCallback {

    /**
     * Request code; only 0 is treated as its own case.
     */
    public final int kind;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface listener;

    public KycConsentsTask(BaseModel model, RequestObject request, BaseInput input, BaseModel.BaseModelInterface listener, int requestCode) {
        this.kind = requestCode;
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onServiceCreated(BankingApi apiService) {
        // Example: code 0 needs RequestKycUpdateData, KycInput and a KycUpdateDataListener, while
        // codes 1 and 7 both need RequestManageConsents, ManageConsentsInput and an
        // UpdateConsentsCallback.
        switch (kind) {
            case 0:
                KycDataModel model1 = (KycDataModel) this.model;
                Call<ResponseGeneric> call = apiService.updateKycData((RequestKycUpdateData) request);
                model1.executeTask(((KycInput) input).getComponentTag(), call, (KycUpdateDataListener) listener);
                break;

            default:
                ConsentsModel model = (ConsentsModel) this.model;
                Call<ResponseGeneric> call1 = apiService.updateConsent((RequestManageConsents) request);
                model.executeTask(((ManageConsentsInput) input).getComponentTag(), call1, (UpdateConsentsCallback) listener);
                break;
        }
    }
}
