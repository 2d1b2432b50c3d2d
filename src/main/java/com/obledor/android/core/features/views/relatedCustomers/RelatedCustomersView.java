/*
 * Declares the two outcomes of loading related customers: a ResponseRelatedCustomers on success,
 * or a message with an ErrorObj on failure.
 */
package com.obledor.android.core.features.views.relatedCustomers;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseRelatedCustomers;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of RelatedCustomersView, as RelatedCustomersView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface RelatedCustomersView extends BaseView {

    void onGetRelatedCustomersFailed(String message, ErrorObj errorObj);

    /**
     * The response type is imported from the cheques package.
     */
    void onGetRelatedCustomersSuccess(ResponseRelatedCustomers response);
}
