/*
 * Declares the two outcomes of fetching a product document: a ProductGetDocumentOutput on success,
 * or a message with an ErrorObj on failure.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductGetDocumentOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ProductGetDocumentView, as ProductGetDocumentView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ProductGetDocumentView extends BaseView {

    /**
     * Here the failure is declared before the success, which does not matter to callers.
     */
    void onProductGetDocumentFailed(String errorMessage, ErrorObj errorObj);

    void onProductGetDocumentSuccess(ProductGetDocumentOutput output);
}
