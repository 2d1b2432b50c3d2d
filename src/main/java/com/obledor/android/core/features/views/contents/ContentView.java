/*
 * Declares the Moxy view callbacks for loading content: ResponseContent is passed on success, or a
 * message with an ErrorObj on failure.
 */
package com.obledor.android.core.features.views.contents;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ContentView, as ContentView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ContentView extends BaseView {

    /**
     * Applied once and then discarded, so a recreated view starts without this result.
     */
    void onGetContentSuccess(ResponseContent response);

    void onGetContentFailed(String message, ErrorObj error);
}
