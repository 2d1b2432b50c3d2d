/*
 * Sends an own-account transfer and reports its outcome to the presenter, acting as the result
 * callback for its own request. createOwnAccountTransfer builds the request from the input, merges
 * the caller's headers with the input's extra headers, and asks NetworkService for the API with an
 * OwnAccountTransferRequestCallback. That callback issues the call and passes this model back as
 * the receiver, so onTaskSuccess or onTaskFailed forwards the result to the presenter.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.transfer.ownAccount.OwnAccountTransferPresenter;
import com.obledor.android.core.model.input.transfers.OwnAccountTransferInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.transfer.RequestOwnAccountTransfer;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public final class OwnAccountTransferModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseGenericTransfer> {
    public final OwnAccountTransferPresenter presenter;

    /**
     * Declares the same two method names that onTaskSuccess and onTaskFailed call on the
     * presenter.
     */
    public interface OwnAccountTransferCallback {
        void onOnwAccountTransferSuccess(Response<ResponseGenericTransfer> response);

        void onOwnAccountTransferFailed(String message, ErrorObj errorObj);
    }

    public OwnAccountTransferModel(OwnAccountTransferPresenter ownAccountTransferPresenter) {
        this.presenter = ownAccountTransferPresenter;
    }

    public final void createOwnAccountTransfer(HashMap headers, OwnAccountTransferInput input) {
        RequestOwnAccountTransfer request = new RequestOwnAccountTransfer(input);
        HashMap allHeaders = BaseModel.mergeMaps(headers, input.getCustomExtraHeaders());
        // The transfer is not sent here but later, from the callback's onServiceCreated; the
        // request object is built now, so later changes to the input's fields do not alter it.
        NetworkService.getInstance().createWithCallback(allHeaders, false, new OwnAccountTransferRequestCallback(this, request, input));
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        this.presenter.onOwnAccountTransferFailed(message, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponseGenericTransfer> call, Response<ResponseGenericTransfer> response) {
        this.presenter.onOnwAccountTransferSuccess(response);
    }

}
