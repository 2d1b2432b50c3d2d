/*
 * Declares the two outcomes of loading payment entity options: a ResponsePaymentEntitiesOptions on
 * success, or an error description with an ErrorObj on failure.
 */
package com.obledor.android.core.features.views.payments;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of PaymentsEntitiesOptionsView, as PaymentsEntitiesOptionsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface PaymentsEntitiesOptionsView extends BaseView {

    /**
     * ConfigurablePaymentsView, MobileTopUpView and UtilityTopupView declare methods with these
     * same names and parameter types.
     */
    void onGetPaymentEntitiesOptionsFailed(String errorDescription, ErrorObj error);

    void onGetPaymentEntitiesOptionsSuccess(ResponsePaymentEntitiesOptions response);
}
