/*
 * Runs either an other-bank transfer or a two factor authentication request once the network
 * service supplies the API object, chosen by the variant given at construction. Unlike the other
 * variant callbacks it stores no listener. The transfer branch uses the transfer model itself as
 * listener, and the other branch uses the login model's twoFactorTask. Stored objects are cast to
 * the branch's concrete types, so they must match the variant.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.login.TwoFactorAuthenticationInput;
import com.obledor.android.core.model.input.transfers.OtherBankTransferInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.login.RequestTwoFactorAuthentication;
import com.obledor.android.core.model.network.request.transfer.RequestOtherBankTransfer;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import retrofit2.Call;

public final class TransferOrTwoFactorCallback implements NetworkService.ServiceCallback {
    // 0 runs the other bank transfer request, any other value the two factor authentication request
    public final int variant;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;

    public TransferOrTwoFactorCallback(BaseModel model, RequestObject request, BaseInput input, int variant) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.variant = variant;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        switch (this.variant) {
            case 0: {
                OtherBankTransferModel transferModel = (OtherBankTransferModel)this.model;
                Call<ResponseGenericTransfer> call = apiService.otherBankTransfer((RequestOtherBankTransfer)this.request);
                // The model appears twice because OtherBankTransferModel implements
                // BaseModelInterface for ResponseGenericTransfer and handles its own results.
                transferModel.executeTask(((OtherBankTransferInput)this.input).getComponentTag().intValue(), call, transferModel);
                return;
            }
            default: {
                LoginModel loginModel = (LoginModel)this.model;
                Call<ResponseGeneric> call = apiService.twoFactorAuthentication((RequestTwoFactorAuthentication)this.request);
                // twoFactorTask is read from the login model only when the service is ready, not
                // when this callback is built.
                loginModel.executeTask(((TwoFactorAuthenticationInput)this.input).getComponentTag().intValue(), call, loginModel.twoFactorTask);
                return;
            }
        }
    }
}
