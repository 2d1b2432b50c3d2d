/*
 * Declares the two outcomes of loading payment entities: a ResponsePaymentEntities on success, or
 * an error description with an ErrorObj on failure.
 */
package com.obledor.android.core.features.views.payments;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of PaymentsEntitiesView, as PaymentsEntitiesView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface PaymentsEntitiesView extends BaseView {

    /**
     * ConfigurablePaymentsView, MobileTopUpView, UtilityPaymentsView and UtilityTopupView each
     * declare this same success and failure pair.
     */
    void onGetPaymentEntitiesFailed(String errorDescription, ErrorObj error);

    void onGetPaymentEntitiesSuccess(ResponsePaymentEntities response);
}
