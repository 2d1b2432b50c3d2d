/*
 * Holds a prepared own-account transfer request until NetworkService supplies the API, then sends
 * it through transferOwnAccount and runs it with the owner's executeTask. The owner is both the
 * task runner and the result callback, so the response ends in
 * OwnAccountTransferModel.onTaskSuccess or onTaskFailed. The component tag is read from the input
 * when the call is sent.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.transfers.OwnAccountTransferInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.transfer.RequestOwnAccountTransfer;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import retrofit2.Call;

public final class OwnAccountTransferRequestCallback implements NetworkService.ServiceCallback {
    public final OwnAccountTransferModel owner;

    public OwnAccountTransferRequestCallback(OwnAccountTransferModel owner, RequestOwnAccountTransfer request, OwnAccountTransferInput input) {
        this.owner = owner;
        this.request = request;
        this.input = input;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        Call<ResponseGenericTransfer> call = apiService.transferOwnAccount((RequestOwnAccountTransfer)this.request);
        this.owner.executeTask(this.input.getComponentTag(), call, this.owner);
    }

    public final RequestOwnAccountTransfer request;
    public final OwnAccountTransferInput input;
}
