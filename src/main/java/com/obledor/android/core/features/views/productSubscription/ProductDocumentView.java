/*
 * Declares the outcomes of saving and of deleting a product document, each succeeding with a
 * ProductDocumentOutput or failing with a message and an ErrorObj.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductDocumentOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ProductDocumentView, as ProductDocumentView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ProductDocumentView extends BaseView {

    void onProductDocumentSuccess(ProductDocumentOutput output);

    void onProductDocumentFailed(String errorMessage, ErrorObj errorObj);

    /**
     * The delete success uses the same ProductDocumentOutput type as the save success, so the two
     * are told apart only by which method is called.
     */
    void onDeleteProductDocumentSuccess(ProductDocumentOutput output);

    void onDeleteProductDocumentFailed(String errorMessage, ErrorObj errorObj);
}
