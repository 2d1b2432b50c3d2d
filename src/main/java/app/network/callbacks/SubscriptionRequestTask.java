/*
 * Runs one of two requests picked by kind: managing a social banking subscription or checking
 * whether an alias is available. The model, request, input and callback are held as base types and
 * cast inside each branch, so the arguments must match the branch kind selects or a
 * ClassCastException is thrown. Each branch executes its call on the model under the input's
 * component tag and hands the result to the callback that was passed in.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.onBoarding.AliasAvailableInput;
import com.obledor.android.core.model.input.socialBanking.SocialBankingManageSubscriptionInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.onBoarding.RequestAliasAvailable;
import com.obledor.android.core.model.network.request.socialBanking.RequestSocialBankingManageSubscription;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

public final class SubscriptionRequestTask implements NetworkService.ServiceCallback {

    // Selects which request onServiceCreated performs
    public final int kind;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    /**
     * Raw BaseModelInterface type; cast to DeactivateSocialBankingCallback for kind 0 and to
     * AliasAvailableCallback otherwise.
     */
    public final BaseModel.BaseModelInterface callback;

    public SubscriptionRequestTask(BaseModel model, RequestObject request, BaseInput input, BaseModel.BaseModelInterface callback, int kind) {
        this.kind = kind;
        this.model = model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final void onServiceCreated(BankingApi api) {
        // Kind 0 manages the subscription; any other value, such as 1, checks the alias.
        switch (kind) {
            case 0:
                BaseModel socialBankingManageSubscriptionModel = (SocialBankingManageSubscriptionModel) model;
                RequestSocialBankingManageSubscription subscriptionRequest = (RequestSocialBankingManageSubscription) request;
                retrofit2.Call<ResponseGeneric> subscriptionCall = api.manageSocialBankingSubscription(subscriptionRequest);
                // The receiver here comes from the constructor argument rather than from a field
                // on the model.
                socialBankingManageSubscriptionModel.executeTask(((SocialBankingManageSubscriptionInput) input).getComponentTag(), subscriptionCall, (DeactivateSocialBankingCallback) callback);
                break;
            default:
                BaseModel aliasAvailableModel = (AliasAvailableModel) model;
                RequestAliasAvailable aliasRequest = (RequestAliasAvailable) request;
                retrofit2.Call<ResponseGenericConfirmation> aliasCall = api.checkAliasAvailable(aliasRequest);
                aliasAvailableModel.executeTask(((AliasAvailableInput) input).getComponentTag(), aliasCall, (AliasAvailableCallback) callback);
                break;
        }
    }

}
