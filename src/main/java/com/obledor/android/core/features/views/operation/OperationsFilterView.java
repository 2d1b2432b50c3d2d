/*
 * Reports two lookups that feed an operations filter, creators and corporate groups, each as a
 * success and failure pair.
 */
package com.obledor.android.core.features.views.operation;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.operations.GetCorporateGroupsOutput;
import com.obledor.android.core.model.output.operations.GetOperationsCreatorsOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of OperationsFilterView, as OperationsFilterView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface OperationsFilterView extends BaseView {

    /**
     * Creators arrive as GetOperationsCreatorsOutput.
     */
    void onGetOperationsCreatorsSuccess(GetOperationsCreatorsOutput operationsCreatorsOutput);

    /**
     * The parameter is named message, not errorMessage, but it plays the same role.
     */
    void onGetOperationsCreatorsFailed(String message, ErrorObj errorObj);

    /**
     * Corporate groups arrive as GetCorporateGroupsOutput.
     */
    void onGetCorporateGroupsSuccess(GetCorporateGroupsOutput corporateGroupsOutput);

    /**
     * Failure of the groups lookup.
     */
    void onGetCorporateGroupsFailed(String message, ErrorObj errorObj);
}
