/*
 * Declares the two outcomes of loading payment entity products: a ResponsePaymentEntitiesProducts
 * on success, or an error description with an ErrorObj on failure.
 */
package com.obledor.android.core.features.views.payments;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesProducts;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of PaymentsEntitiesProductsView, as PaymentsEntitiesProductsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface PaymentsEntitiesProductsView extends BaseView {

    /**
     * ConfigurablePaymentsView declares this pair with the same names and parameter types,
     * although it does not extend this interface.
     */
    void onGetPaymentEntitiesProductsFailed(String errorDescription, ErrorObj error);

    void onGetPaymentEntitiesProductsSuccess(ResponsePaymentEntitiesProducts response);
}
