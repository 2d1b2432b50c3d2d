/*
 * Declares the two outcomes of loading pending product processes: a
 * ProductPendingProcessesListOutput on success, or a message with an ErrorObj on failure.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessesListOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ProductPendingProcessView, as ProductPendingProcessView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ProductPendingProcessView extends BaseView {

    void onProductPendingProcessFailed(String errorMessage, ErrorObj errorObj);

    /**
     * The output type holds the pending processes as a list model rather than a single process.
     */
    void onProductPendingProcessSuccess(ProductPendingProcessesListOutput output);
}
