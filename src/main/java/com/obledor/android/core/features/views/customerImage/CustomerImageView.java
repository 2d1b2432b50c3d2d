/*
 * Hands the result of a customer image request to a Moxy view. The success payload is a
 * ResponseBase64, and both callbacks run once per call under the interface-level strategy.
 */
package com.obledor.android.core.features.views.customerImage;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of CustomerImageView, as CustomerImageView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CustomerImageView extends BaseView {

    void onCustomerImageFailed(String errorMessage, ErrorObj error);

    void onCustomerImageSuccess(ResponseBase64 response);
}
