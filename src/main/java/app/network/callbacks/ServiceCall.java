/*
 * Deferred callback that, once NetworkService creates the API, issues either the transfer
 * categories call or the default OTP delivery type call and runs it on the matching model. The
 * constructor overload fixes the type, so each instance carries a consistent model, input and
 * request-or-listener combination.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.manageOtp.ResponseGetUserDefaultOtp;

import retrofit2.Call;

public final class ServiceCall implements NetworkService.ServiceCallback {

    // 0: transfer categories request, otherwise the user's default OTP request
    public final int type;

    public final BaseModel model;
    public final BaseInput input;
    // Holds the request for type 0 and the result listener otherwise
    public final Object request;

    /**
     * Sets type 0; no listener is stored because the categories model's own categoriesCallback
     * receives the result.
     */
    public ServiceCall(TransferCategoriesModel model, RequestEmpty request, BaseInput input) {
        this.type = 0;
        this.model = model;
        this.request = request;
        this.input = input;
    }

    /**
     * Sets type 1; the OTP call takes no request body, so the request slot is reused for the
     * listener.
     */
    public ServiceCall(ManageOtpModel model, BaseInput input, DefaultOtpCallback listener) {
        this.type = 1;
        this.model = model;
        this.input = input;
        this.request = listener;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        switch(type) {
            case 0:
                TransferCategoriesModel transferCategoriesModel = (TransferCategoriesModel)model;
                RequestEmpty request = (RequestEmpty)this.request;
                BaseInput input = this.input;
                Call<ResponseGenericParameter> call = apiService.getTransferCategories(request);
                transferCategoriesModel.executeTask(
                    input.getComponentTag(),
                    call,
                    transferCategoriesModel.categoriesCallback
                );
                break;
            default:
                ManageOtpModel modelManageOtp = (ManageOtpModel)model;
                input = this.input;
                // The cast holds because type is only ever 1 when built by the ManageOtpModel
                // constructor, which stores a DefaultOtpCallback in this slot.
                DefaultOtpCallback listener = (DefaultOtpCallback)this.request;
                Call<ResponseGetUserDefaultOtp> callManageOtp = apiService.getDeliveryOtpType();
                modelManageOtp.executeTask(
                        input.getComponentTag(),
                        callManageOtp,
                        listener
                );
        }
    }
}
