/*
 * Lets a Moxy view list devices and manage them. Getting devices yields a GetDevicesOutput and a
 * manage request yields a GenericOutput. Each outcome has its own failure callback carrying a
 * message and ErrorObj, and all four run once.
 */
package com.obledor.android.core.features.views.devicesManagement;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.devicesManagement.GetDevicesOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of DevicesManagementView, as DevicesManagementView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface DevicesManagementView extends BaseView {

    void onGetDevicesSuccess(GetDevicesOutput getDevicesOutput);

    void onGetDevicesFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Manage success gets a GenericOutput, not an updated GetDevicesOutput.
     */
    void onManageDevicesSuccess(GenericOutput genericOutput);

    void onManageDevicesFailed(String errorMessage, ErrorObj errorObj);
}
