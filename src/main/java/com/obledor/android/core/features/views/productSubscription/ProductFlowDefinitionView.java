/*
 * Declares the two outcomes of loading a product flow definition: a ProductFlowDefinitionOutput on
 * success, or a message with an ErrorObj on failure.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductFlowDefinitionOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ProductFlowDefinitionView, as ProductFlowDefinitionView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ProductFlowDefinitionView extends BaseView {

    /**
     * The success delivers a ProductFlowDefinitionOutput model rather than a raw network response.
     */
    void onProductFlowDefinitionSuccess(ProductFlowDefinitionOutput output);

    void onProductFlowDefinitionFailed(String errorMessage, ErrorObj errorObj);
}
