/*
 * Declares the Moxy view callbacks for cart checkout: success passes a
 * CartCheckoutPresenterOutput, and failure a message with an ErrorObj.
 */
package com.obledor.android.core.features.views.cart;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.cart.CartCheckoutPresenterOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of CartCheckoutView, as CartCheckoutView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CartCheckoutView extends BaseView {

    void onCartCheckoutFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Once applied, the checkout result is gone from the view state, so a view recreated
     * afterwards does not see it again.
     */
    void onCartCheckoutSuccess(CartCheckoutPresenterOutput transactionOutput);
}
