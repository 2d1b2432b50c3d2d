/*
 * Combines three payment-entity lookups (entities, their options and their products) with the
 * result of submitting a configurable payment. The lookup callbacks match those of
 * PaymentsEntitiesView, PaymentsEntitiesOptionsView and PaymentsEntitiesProductsView in name and
 * parameters, but this interface does not extend them. As with the other views, each command runs
 * once and is then dropped.
 */
package com.obledor.android.core.features.views.payments.configurablePayments;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesProducts;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ConfigurablePaymentsView, as ConfigurablePaymentsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ConfigurablePaymentsView extends BaseView {

    void onConfigurablePaymentFailed(String errorDescription, ErrorObj error);

    /**
     * The payment result arrives as a BaseTransactionOutput, the same type that
     * UtilityPaymentsView and UtilityTopupView receive on their payment successes.
     */
    void onConfigurablePaymentSuccess(BaseTransactionOutput transactionOutput);

    /**
     * Here every failure sits next to the others and every success is listed later, so a success
     * and its failure are not declared side by side.
     */
    void onGetPaymentEntitiesFailed(String errorDescription, ErrorObj error);

    void onGetPaymentEntitiesOptionsFailed(String errorDescription, ErrorObj error);

    void onGetPaymentEntitiesOptionsSuccess(ResponsePaymentEntitiesOptions response);

    void onGetPaymentEntitiesProductsFailed(String errorDescription, ErrorObj error);

    void onGetPaymentEntitiesProductsSuccess(ResponsePaymentEntitiesProducts response);

    void onGetPaymentEntitiesSuccess(ResponsePaymentEntities response);
}
