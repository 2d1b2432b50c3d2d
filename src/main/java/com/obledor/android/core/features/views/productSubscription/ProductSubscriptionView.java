/*
 * Declares the callbacks through which a presenter reports loading changes and the outcome of
 * product create, execute, abort and resume requests and of fetching a new account. Each operation
 * has a success method taking its output object and a failure method taking a message and an
 * ErrorObj. ProductSubscriptionView$$State implements the same methods, so each call can be queued
 * and replayed to attached views.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.GetNewAccountOutput;
import com.obledor.android.core.model.output.productSubscription.ProductAbortOutput;
import com.obledor.android.core.model.output.productSubscription.ProductCreateOutput;
import com.obledor.android.core.model.output.productSubscription.ProductExecuteOutput;

public interface ProductSubscriptionView extends BaseView {

    void onProductCreateSuccess(ProductCreateOutput output);

    void onProductCreateFailed(String errorMessage, ErrorObj errorObj);

    void onProductExecuteSuccess(ProductExecuteOutput output);

    void onProductExecuteFailed(String errorMessage, ErrorObj errorObj);

    void onProductAbortSuccess(ProductAbortOutput output);

    void onProductAbortFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Resume success receives a ProductCreateOutput, the same output type as create success.
     */
    void onProductResumeSuccess(ProductCreateOutput output);

    void onProductResumeFailed(String errorMessage, ErrorObj errorObj);

    void onGetNewAccountSuccess(GetNewAccountOutput output);

    void onGetNewAccountFailed(String errorMessage, ErrorObj errorObj);
}
