/*
 * Dispatches one of two requests once the network service provides the API object: variant 0 loads
 * the detail of an open banking consent account transaction, and any other value sends a device
 * management request. In onServiceCreated, the stored fields are cast to the types of the chosen
 * branch. The resulting Retrofit call goes to the model's executeTask with the input's component
 * tag and the listener.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.devicesManagement.ManageDevicesInput;
import com.obledor.android.core.model.input.openBanking.details.GetConsentAccountTransactionDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.devicesManagement.RequestManageDevices;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.openBanking.details.RequestGetConsentAccountTransactionDetail;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.openBanking.details.ResponseGetConsentAccountTransactionDetail;

import retrofit2.Call;

public final class ConsentDetailsOrDevicesCallback implements NetworkService.ServiceCallback {
    // 0 runs the consent transaction detail request, any other value the device management request
    public final int variant;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface listener;

    public ConsentDetailsOrDevicesCallback(BaseModel model, RequestObject request, BaseInput input, BaseModel.BaseModelInterface listener, int variant) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
        this.variant = variant;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        // Only 0 is matched explicitly and every other variant runs the device branch. Callers
        // must therefore pass device management objects for any non-zero value, or the casts throw
        // ClassCastException.
        switch (this.variant) {
            case 0: {
                BaseModel consentModel = (OpenBankingAccountDetailsModel)this.model;
                Call<ResponseGetConsentAccountTransactionDetail> call = apiService.getConsentAccountTransactionDetail((RequestGetConsentAccountTransactionDetail)this.request);
                consentModel.executeTask(((GetConsentAccountTransactionDetailsInput)this.input).getComponentTag().intValue(), call, (ConsentAccountTransactionDetailCallbackAdapter)this.listener);
                return;
            }
            default: {
                BaseModel devicesModel = (DevicesManagementModel)this.model;
                Call<ResponseGeneric> call = apiService.manageDevices((RequestManageDevices)this.request);
                // The component tag is read through intValue(), so a null tag on the input throws
                // NullPointerException before executeTask is reached.
                devicesModel.executeTask(((ManageDevicesInput)this.input).getComponentTag().intValue(), call, (ManageDevicesCallback)this.listener);
                return;
            }
        }
    }
}
