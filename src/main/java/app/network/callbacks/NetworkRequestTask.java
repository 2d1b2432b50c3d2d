package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.manageOtp.SaveUserDefaultOtpInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.manageOtp.RequestSaveUserDefaultOtp;

/**
 * Two requests share this callback, and type selects between them. model, request, input and
 * callback must match the chosen type, or the casts throw ClassCastException.
 */
public final class NetworkRequestTask implements NetworkService.ServiceCallback {
    public final int type;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface callback;

    public NetworkRequestTask(BaseModel model, RequestObject request, BaseInput input, BaseModel.BaseModelInterface callback, int type) {
        this.type = type;
        this.model = model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        // type 0 loads the cultures, any other value saves the default OTP delivery type
        switch (this.type) {
            // For this type the model must be a CulturesModel, the request a RequestEmpty and the
            // callback a CulturesCallback.
            case 0:
                CulturesModel clientHolder = (CulturesModel) this.model;
                clientHolder.executeTask(this.input.getComponentTag().intValue(), apiService.getCultures((RequestEmpty) this.request), (CulturesCallback) this.callback);
                return;
            // Every nonzero type, for example 1 or -1, lands here. That branch needs a
            // ManageOtpModel, RequestSaveUserDefaultOtp, SaveUserDefaultOtpInput and
            // SaveDefaultOtpCallback.
            default:
                ManageOtpModel defaultOtpModel = (ManageOtpModel) this.model;
                defaultOtpModel.executeTask(((SaveUserDefaultOtpInput) this.input).getComponentTag().intValue(), apiService.setDefaultOtpDeliveryType((RequestSaveUserDefaultOtp) this.request), (SaveDefaultOtpCallback) this.callback);
                return;
        }
    }
}
