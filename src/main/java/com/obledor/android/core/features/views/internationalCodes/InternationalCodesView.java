/*
 * Reports an international codes fetch to a Moxy view through a one-shot pair of callbacks, one
 * for failure and one for success with an InternationalCodesOutput.
 */
package com.obledor.android.core.features.views.internationalCodes;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.internationalCodes.InternationalCodesOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of InternationalCodesView, as InternationalCodesView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface InternationalCodesView extends BaseView {

    /**
     * This failure callback ends in Error rather than Failed, so a search for the Failed naming
     * misses it.
     */
    void onGetInternationalCodesError(String errorMessage, ErrorObj errorObj);

    void onGetInternationalCodesSuccess(InternationalCodesOutput output);
}
