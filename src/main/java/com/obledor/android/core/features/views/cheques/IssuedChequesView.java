/*
 * Declares the Moxy view callbacks for an account's cheque list: success carries
 * ResponseAccountCheques, and failure a message plus an ErrorObj.
 */
package com.obledor.android.core.features.views.cheques;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseAccountCheques;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of IssuedChequesView, as IssuedChequesView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface IssuedChequesView extends BaseView {

    /**
     * Delivered once and then removed from the view state, so a recreated view receives no copy.
     */
    void onGetAccountChequeListSuccess(ResponseAccountCheques response);

    void onGetAccountChequeListFailed(String errorMessage, ErrorObj errorObj);
}
