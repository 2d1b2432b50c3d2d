/*
 * Deferred subscription-management call. When NetworkService supplies the API service, it sends
 * the stored request through manageSocialBankingSubscription and has the model execute it, with
 * results going to the SocialBankingActivationCallback. All four collaborators are fixed at
 * construction.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.socialBanking.SocialBankingManageSubscriptionInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.socialBanking.RequestSocialBankingManageSubscription;

public final class SocialBankingSubscriptionRequest implements NetworkService.ServiceCallback {

    public final SocialBankingManageSubscriptionModel model;

    public final RequestSocialBankingManageSubscription request;

    public final SocialBankingManageSubscriptionInput input;

    /**
     * The callback comes from the creator rather than from the model, so the creator decides where
     * results go.
     */
    public final SocialBankingActivationCallback callback;

    public SocialBankingSubscriptionRequest(SocialBankingManageSubscriptionModel socialBankingManageSubscriptionModel, RequestSocialBankingManageSubscription requestSocialBankingManageSubscription, SocialBankingManageSubscriptionInput socialBankingManageSubscriptionInput, SocialBankingActivationCallback socialBankingActivationCallback) {
        this.model = socialBankingManageSubscriptionModel;
        this.request = requestSocialBankingManageSubscription;
        this.input = socialBankingManageSubscriptionInput;
        this.callback = socialBankingActivationCallback;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        // Java evaluates arguments from left to right, so a null component tag throws
        // NullPointerException on intValue before the API call is even built.
        this.model.executeTask(this.input.getComponentTag().intValue(), apiService.manageSocialBankingSubscription(this.request), this.callback);
    }
}
