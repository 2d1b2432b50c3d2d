/*
 * Lets a Moxy view read and save alert customer data. The get pair returns an
 * AlertCustomerDataOutput and the insert pair a GenericOutput; all four callbacks run once under
 * the interface-level strategy.
 */
package com.obledor.android.core.features.views.generalSettings;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generalSettings.AlertCustomerDataOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of AlertCustomerDataView, as AlertCustomerDataView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface AlertCustomerDataView extends BaseView {

    void onGetAlertCustomerDataFailed(String errorMessage, ErrorObj errorObj);

    void onGetAlertCustomerDataSuccess(AlertCustomerDataOutput alertCustomerDataOutput);

    void onInsertAlertCustomerDataFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Insert success returns only a GenericOutput, not an AlertCustomerDataOutput.
     */
    void onInsertAlertCustomerDataSuccess(GenericOutput genericOutput);
}
