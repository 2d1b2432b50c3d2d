/*
 * Reports a multi-step login to a Moxy view: login success or failure, plus two permission
 * callbacks that carry the denied permission names. Its four methods repeat signatures from
 * LoginView, and all run once.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import java.util.List;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of MultiStepLoginView, as MultiStepLoginView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface MultiStepLoginView extends BaseView {

    void onLoginFailed(String errorMessage, ErrorObj errorObj);

    void onLoginSuccess(ResponseLogin responseLogin);

    void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions);

    /**
     * Takes the same parameters as onMandatoryPermissionsFailed; only the method name tells the
     * view which case occurred.
     */
    void userInvalidateMandatoryPermission(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions);
}
