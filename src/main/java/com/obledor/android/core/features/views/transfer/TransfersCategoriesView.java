/*
 * Declares what a screen receives once transfer categories have been requested: the generic
 * parameter response on success, or an error message with its ErrorObj on failure. Moxy queues a
 * command sent while no view is attached and delivers it when one attaches.
 */
package com.obledor.android.core.features.views.transfer;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of TransfersCategoriesView, as TransfersCategoriesView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface TransfersCategoriesView extends BaseView {

    void onGetTransferCategoriesSuccess(ResponseGenericParameter response);

    void onGetTransferCategoriesFailed(String errorMessage, ErrorObj error);
}
