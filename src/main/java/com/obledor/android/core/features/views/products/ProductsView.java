/*
 * Declares the two outcomes of loading customer products: a ResponseCustomerProducts on success,
 * or a message with an ErrorObj on failure.
 */
package com.obledor.android.core.features.views.products;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ProductsView, as ProductsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ProductsView extends BaseView {

    void onGetProductsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Receives the network response type directly, not a separate output model.
     */
    void onGetProductsSuccess(ResponseCustomerProducts response);
}
