/*
 * Declares the results a saving-constitution screen receives: saving products, customer interest
 * rates and the creation of the saving, each as a success and failure pair.
 */
package com.obledor.android.core.features.views.savingConstitution;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.savingProducts.ResponseCustomerInterestRates;
import com.obledor.android.core.model.network.response.savingProducts.ResponseSavingProductsImage;
import com.obledor.android.core.model.output.transactions.savingConstitution.NewTermDepositOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of SavingConstitutionView, as SavingConstitutionView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface SavingConstitutionView extends BaseView {

    void onCreateSavingFailed(String message, ErrorObj errorObj);

    /**
     * Creation succeeds with a NewTermDepositOutput model, while the two lookups receive network
     * response types.
     */
    void onCreateSavingSuccess(NewTermDepositOutput output);

    void onGetInterestRatesFailed(String message, ErrorObj errorObj);

    /**
     * Matches the interest-rate pair in CustomerInterestRatesView, though this interface does not
     * extend that one.
     */
    void onGetInterestRatesSuccess(ResponseCustomerInterestRates response);

    void onGetSavingProductsFailed(String message, ErrorObj errorObj);

    /**
     * Saving products arrive as a ResponseSavingProductsImage.
     */
    void onGetSavingProductsSuccess(ResponseSavingProductsImage response);
}
