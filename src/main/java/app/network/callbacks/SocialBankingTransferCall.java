/*
 * Once NetworkService supplies the API, creates the social-banking transfer call from the stored
 * request and runs it through SocialBankingTransferModel under the input's component tag.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.transfers.socialBanking.SocialBankingTransferInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.socialBanking.RequestSocialBankingTransfer;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

public final class SocialBankingTransferCall
        implements
            NetworkService.ServiceCallback {

    public final SocialBankingTransferInput input;
    public final SocialBankingTransferModel model;
    public final RequestSocialBankingTransfer request;

    public SocialBankingTransferCall(SocialBankingTransferModel socialBankingTransferModel,
            RequestSocialBankingTransfer requestSocialBankingTransfer,
            SocialBankingTransferInput socialBankingTransferInput) {
        this.model = socialBankingTransferModel;
        this.request = requestSocialBankingTransfer;
        this.input = socialBankingTransferInput;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        SocialBankingTransferModel socialBankingTransferModel = this.model;
        // Throws NullPointerException right away if the model is null.
        socialBankingTransferModel.getClass();
        retrofit2.Call<ResponseGenericTransfer> call =
                apiService
                        .transferSocialBanking(this.request);
        // The model itself is passed as the result handler, so the transfer outcome goes back to
        // SocialBankingTransferModel and not to a separate callback object. A null component tag
        // throws here.
        socialBankingTransferModel.executeTask(this.input.getComponentTag().intValue(), call,
                socialBankingTransferModel);
    }
}
