/*
 * Reports identity-key loading, recovery-user validation, and refused mandatory permissions. The
 * first two are success and failure pairs; the permission failure also lists the denied permission
 * names.
 */
package com.obledor.android.core.features.views.passwordRecovery.recover;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;
import java.util.List;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of PasswordRecoveryStep1View, as PasswordRecoveryStep1View$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface PasswordRecoveryStep1View extends BaseView {

    /**
     * Identity keys failed to load.
     */
    void onGetIdentityKeysFailed(String message, ErrorObj error);

    /**
     * The keys arrive as ResponseIdentityKeys.
     */
    void onGetIdentityKeysSuccess(ResponseIdentityKeys data);

    /**
     * deniedPermissions can name several refused permissions, one per entry.
     */
    void onMandatoryPermissionsFailed(String errorMessage, ErrorObj error, List<String> deniedPermissions);

    /**
     * User validation failed.
     */
    void onValidateRecoverUserFailed(String message, ErrorObj error);

    /**
     * Validation result as ResponseValidateRecoverUser.
     */
    void onValidateRecoverUserSuccess(ResponseValidateRecoverUser data);
}
