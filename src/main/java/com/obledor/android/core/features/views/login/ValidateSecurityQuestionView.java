/*
 * Reports whether a security-question answer was accepted, along with two permission outcomes that
 * share one signature but have different names, so an implementation can react to each one on its
 * own.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import java.util.List;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ValidateSecurityQuestionView, as ValidateSecurityQuestionView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ValidateSecurityQuestionView extends BaseView {

    /**
     * Validation failed; the display text and the ErrorObj come in the same call.
     */
    void onCheckValidateSecurityQuestionFailed(String errorMessage, ErrorObj error);

    /**
     * Accepted; the result is a generic confirmation object, not a type specific to security
     * questions.
     */
    void onCheckValidateSecurityQuestionSuccess(ResponseGenericConfirmation responseGenericConfirmation);

    /**
     * Takes the same parameters as userInvalidateMandatoryPermission, so only the method that is
     * called tells the two cases apart.
     */
    void onMandatoryPermissionsFailed(String errorMessage, ErrorObj error, List<String> deniedPermissions);

    /**
     * Second permission outcome with arguments identical to onMandatoryPermissionsFailed; keep its
     * handling separate, because the method name is the only difference.
     */
    void userInvalidateMandatoryPermission(String errorMessage, ErrorObj error, List<String> deniedPermissions);
}
