/*
 * Holds two presenters for social banking subscription results and declares the activation and
 * deactivation listener contracts. Both contracts report failure with a message and error object,
 * and success with the generic Retrofit response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.socialBanking.SocialBankingManageSubscriptionPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public final class SocialBankingManageSubscriptionModel extends BaseModel {

    public final SocialBankingManageSubscriptionPresenter presenter;
    /**
     * A second receiver fixed at construction; it may be the same object as presenter.
     */
    public final SocialBankingManageSubscriptionPresenter backupPresenter;

    public SocialBankingManageSubscriptionModel(SocialBankingManageSubscriptionPresenter presenter, SocialBankingManageSubscriptionPresenter backupPresenter) {
        this.presenter = presenter;
        this.backupPresenter = backupPresenter;
    }

    public interface SocialBankingActivationCallback {
        void onDoSocialBankingActivationFailed(String message, ErrorObj error);
        void onDoSocialBankingActivationSuccess(retrofit2.Response<ResponseGeneric> response);
    }

    /**
     * Mirrors the activation contract under distinct method names, so one presenter can implement
     * both without a clash.
     */
    public interface SocialBankingDeactivationCallback {
        void onDoSocialBankingDeactivationFailed(String message, ErrorObj error);
        void onDoSocialBankingDeactivationSuccess(retrofit2.Response<ResponseGeneric> response);
    }

}
