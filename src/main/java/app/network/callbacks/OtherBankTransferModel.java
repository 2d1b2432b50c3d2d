/*
 * Sends a transfer to another bank and routes its result to the presenter. createOtherBankTransfer
 * builds the request from the input, merges the caller's header map with the input's custom
 * headers, and asks the network service for the API with a TransferOrTwoFactorCallback in variant
 * 0. That callback passes this model both as the model running the task and as its result
 * listener, so onTaskSuccess and onTaskFailed here forward to the presenter.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.transfer.otherBank.OtherBankTransferPresenter;
import com.obledor.android.core.model.input.transfers.OtherBankTransferInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.transfer.RequestOtherBankTransfer;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public final class OtherBankTransferModel
extends BaseModel
implements BaseModel.BaseModelInterface<ResponseGenericTransfer> {
    public final OtherBankTransferPresenter presenter;

    public OtherBankTransferModel(OtherBankTransferPresenter otherBankTransferPresenter) {
        this.presenter = otherBankTransferPresenter;
    }

    public final void createOtherBankTransfer(HashMap map, OtherBankTransferInput otherBankTransferInput) {
        RequestOtherBankTransfer requestOtherBankTransfer = new RequestOtherBankTransfer(otherBankTransferInput);
        HashMap combinedExtraHeaders = BaseModel.mergeMaps(map, otherBankTransferInput.getCustomExtraHeaders());
        // Variant 0 is the transfer branch of TransferOrTwoFactorCallback; any other value would
        // cast this model to the login model and fail.
        NetworkService.getInstance().createWithCallback(combinedExtraHeaders, false, new TransferOrTwoFactorCallback(this, requestOtherBankTransfer, otherBankTransferInput, 0));
    }

    @Override
    public final void onTaskSuccess(Call<ResponseGenericTransfer> call, Response<ResponseGenericTransfer> responseWrapper) {
        this.presenter.onOtherBankTransferSuccess(responseWrapper);
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        this.presenter.onOtherBankTransferFailed(message, errorObj);
    }

    public static interface OtherBankTransferListener {
        public void onOtherBankTransferSuccess(Response<ResponseGenericTransfer> response);

        public void onOtherBankTransferFailed(String message, ErrorObj error);
    }
}
