/*
 * Issues either the corporate group-accounts request or the social-banking cross-contact
 * subscriptions request once the network service supplies the API client. The constructor stores
 * model, request, input, callback and mode. onServiceCreated uses the mode to pick an endpoint and
 * casts the stored objects to that endpoint's types. The model then executes the call under the
 * input's component tag, so the result reaches the stored callback.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.corporate.CorporateGroupAccountsInput;
import com.obledor.android.core.model.input.transfers.socialBanking.SocialBankingCrossContactSubscriptionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.corporate.RequestCorporateGroupAccounts;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.socialBanking.RequestSocialBankingCrossContactSubscriptions;
import com.obledor.android.core.model.network.response.corporate.ResponseCorporateGroupAccounts;
import com.obledor.android.core.model.network.response.socialBanking.ResponseSocialBankingCrossContactSubscriptions;

public final class GroupAccountsDispatcher implements NetworkService.ServiceCallback {
    public final BaseModel model;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface callback;
    public final RequestObject request;
    public final int mode;

    public GroupAccountsDispatcher(BaseModel baseModel, RequestObject requestObject, BaseInput baseInput, BaseModel.BaseModelInterface baseModelInterface, int i) {
        this.mode = i;
        this.model = baseModel;
        this.request = requestObject;
        this.input = baseInput;
        this.callback = baseModelInterface;
    }

    // mode 0 loads corporate group accounts, any other mode the social banking cross contact subscriptions
    @Override
    public final void onServiceCreated(BankingApi apiService) {
        CorporateGroupAccountsCallback corporateGroupAccountsCallback;
        // Only 0 is tested; every other value, for example 1 or 5, takes the social-banking
        // branch.
        switch (this.mode) {
            case 0:
                // The model must be a CorporateGroupsModel or this cast throws ClassCastException;
                // the same holds for the request, input and callback casts that follow.
                BaseModel baseModel = (CorporateGroupsModel) this.model;
                retrofit2.Call<ResponseCorporateGroupAccounts> groupAccountsCall = apiService.getCorporateGroupAccounts((RequestCorporateGroupAccounts) this.request);
                corporateGroupAccountsCallback = (CorporateGroupAccountsCallback) this.callback;
                baseModel.executeTask(((CorporateGroupAccountsInput) this.input).getComponentTag().intValue(), groupAccountsCall, corporateGroupAccountsCallback);
                return;
            default:
                SocialBankingTransferModel socialBankingModel = (SocialBankingTransferModel) this.model;
                // getClass() makes a null model fail with NullPointerException before the
                // subscriptions call is built.
                socialBankingModel.getClass();
                retrofit2.Call<ResponseSocialBankingCrossContactSubscriptions> subscriptionsCall = apiService.getCrossContactSubscriptions((RequestSocialBankingCrossContactSubscriptions) this.request);
                SocialBankingCallback socialBankingCallback = (SocialBankingCallback) this.callback;
                // intValue() unboxes the component tag, so a null tag throws NullPointerException
                // before execution.
                socialBankingModel.executeTask(((SocialBankingCrossContactSubscriptionsInput) this.input).getComponentTag().intValue(), subscriptionsCall, socialBankingCallback);
                return;
        }
    }
}
