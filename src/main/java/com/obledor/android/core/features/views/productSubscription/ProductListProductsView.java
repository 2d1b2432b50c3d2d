/*
 * Declares the two outcomes of listing subscribable products: a ProductListProductsOutput on
 * success, or a message with an ErrorObj on failure.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductListProductsOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ProductListProductsView, as ProductListProductsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ProductListProductsView extends BaseView {

    void onProductListProductsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Each call is delivered once, so a list delivered while the view is detached is shown on
     * reattach and is not restored afterwards.
     */
    void onProductListProductsSuccess(ProductListProductsOutput output);
}
