/*
 * Serves a screen that both reads and updates the customer image. Reads end in
 * onCustomerImageSuccess or onCustomerImageFailed, updates end in the onUpdate pair, and every
 * method declared here runs once under the interface-level strategy.
 */
package com.obledor.android.core.features.views.customerImageManagement;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of CustomerImageManagementView, as CustomerImageManagementView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CustomerImageManagementView extends BaseView {

    void onCustomerImageFailed(String errorMessage, ErrorObj errorObj);

    void onCustomerImageSuccess(ResponseBase64 response);

    void onUpdateCustomerImageFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Update success carries a ResponseGeneric rather than the ResponseBase64 that reads return.
     */
    void onUpdateCustomerImageSuccess(ResponseGeneric response);
}
