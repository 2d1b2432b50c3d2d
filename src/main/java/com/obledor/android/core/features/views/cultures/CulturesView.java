/*
 * Declares the Moxy view callbacks for loading cultures: success passes a CulturesOutput, and
 * failure a message with an ErrorObj.
 */
package com.obledor.android.core.features.views.cultures;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.cultures.CulturesOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of CulturesView, as CulturesView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CulturesView extends BaseView {

    void onGetCulturesSuccess(CulturesOutput culturesOutput);

    /**
     * Applied once; after recreation the view does not get this failure again.
     */
    void onGetCulturesFailed(String errorMessage, ErrorObj errorObj);
}
