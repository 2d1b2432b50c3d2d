/*
 * Reports a security configurations fetch to a Moxy view. It declares a success callback taking
 * ResponseSecurityConfigurations, a failure callback, and a mandatory-permission failure that
 * lists denied permissions; all three run once.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseSecurityConfigurations;
import java.util.List;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of SecurityConfigurationsView, as SecurityConfigurationsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface SecurityConfigurationsView extends BaseView {

    void onGetSecurityConfigurationsFailed(String errorMessage, ErrorObj error);

    void onGetSecurityConfigurationsSuccess(ResponseSecurityConfigurations responseSecurityConfigurations);

    /**
     * Same signature as the permission failure in LoginView and MultiStepLoginView, with the
     * denied names passed as a List of String.
     */
    void onMandatoryPermissionsFailed(String errorMessage, ErrorObj error, List<String> deniedPermissions);
}
