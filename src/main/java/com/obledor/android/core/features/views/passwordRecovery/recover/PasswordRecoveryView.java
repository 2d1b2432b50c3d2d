/*
 * Declares the outcomes of the password-recovery steps as success and failure pairs: identity
 * keys, recovery user validation, recovery questions, the recovery token and the password reset,
 * plus two permission callbacks. Because of the one-execution strategy, a result sent while the
 * screen is detached is delivered once when it reattaches and is then dropped, so it is not
 * replayed after later recreations.
 */
package com.obledor.android.core.features.views.passwordRecovery.recover;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.ResponseOtpTokenPasswordRecovery;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;
import com.obledor.android.core.model.output.passwordRecovery.PasswordRecoveryOutput;
import java.util.List;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of PasswordRecoveryView, as PasswordRecoveryView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface PasswordRecoveryView extends BaseView {

    void onGetIdentityKeysFailed(String errorMessage, ErrorObj errorObj);

    void onGetIdentityKeysSuccess(ResponseIdentityKeys response);

    void onGetSendRecoverTokenFailed(String errorMessage, ErrorObj errorObj);

    void onGetSendRecoverTokenSuccess(ResponseOtpTokenPasswordRecovery response);

    void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions);

    void onRecoverPasswordFailed(String errorMessage, ErrorObj errorObj);

    void onRecoverPasswordSuccess(PasswordRecoveryOutput passwordRecoveryOutput);

    void onValidateRecoverQuestionsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * The success carries only a Boolean, which as a boxed value may also be null, so unboxing it
     * directly can throw.
     */
    void onValidateRecoverQuestionsSuccess(Boolean answerQuestionsValid);

    void onValidateRecoverUserFailed(String errorMessage, ErrorObj errorObj);

    void onValidateRecoverUserSuccess(ResponseValidateRecoverUser response);

    /**
     * Takes the same parameters as onMandatoryPermissionsFailed (a message, an ErrorObj and the
     * denied permission names), but it is a separate command, so the caller decides which of the
     * two the screen receives.
     */
    void userInvalidateMandatoryPermission(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions);
}
