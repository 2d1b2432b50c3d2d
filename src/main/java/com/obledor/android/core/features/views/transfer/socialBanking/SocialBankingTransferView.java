/*
 * Delivers to the social-banking transfer screen the results of four separate requests: the
 * transfer, adding a contact, loading cross-contact subscriptions and loading international codes.
 * Each result is either a success payload or a message with an ErrorObj. Two further callbacks
 * report permission problems and pass the denied permissions as a list of strings. Commands that
 * arrive while no view is attached are queued by Moxy and applied once when a view attaches.
 */
package com.obledor.android.core.features.views.transfer.socialBanking;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.countryCodes.SocialBankingInternationalCodesOutput;
import com.obledor.android.core.model.output.socialBanking.SocialBankingContactsWithCrossContactOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import java.util.List;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of SocialBankingTransferView, as SocialBankingTransferView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface SocialBankingTransferView extends BaseView {

    void onSocialBankingTransferSuccess(BaseTransactionOutput transactionOutput);

    void onSocialBankingTransferFailed(String errorMessage, ErrorObj errorObj);

    void onAddContactSuccess(SocialBankingContactsWithCrossContactOutput output);

    void onAddContactError(String errorMessage, ErrorObj errorObj);

    /**
     * Takes the same parameters as onMandatoryPermissionsFailed, so an implementation tells the
     * two cases apart only by which method is called.
     */
    void userInvalidateMandatoryPermission(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions);

    /**
     * Matches PreLoginWidgetsView's declaration exactly, so a class implementing both interfaces
     * provides a single body for it.
     */
    void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions);

    /**
     * Takes the same output type as onAddContactSuccess, so the code that shows contacts after an
     * add can also render the subscription lookup.
     */
    void onSocialBankingCrossContactSubscriptionsSuccess(SocialBankingContactsWithCrossContactOutput output);

    void onSocialBankingCrossContactSubscriptionsFailed(String errorMessage, ErrorObj errorObj);

    void onGetInternationalCodesSuccess(SocialBankingInternationalCodesOutput output);

    void onGetInternationalCodesError(String errorMessage, ErrorObj errorObj);
}
