/*
 * Declares the Moxy view callbacks for loading cheque types: success carries a
 * ResponseChequeTypes, and failure a message with an ErrorObj.
 */
package com.obledor.android.core.features.views.cheques;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ChequeTypesView, as ChequeTypesView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ChequeTypesView extends BaseView {

    /**
     * Same signature as in RequestChequesView, so one implementation can serve both interfaces.
     */
    void onGetChequeTypesSuccess(ResponseChequeTypes response);

    void onGetChequeTypesFailed(String errorMessage, ErrorObj errorObj);
}
