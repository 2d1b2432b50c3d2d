/*
 * Reports four OTP requests: the user's OTP list, access code types, the user's default OTP, and
 * saving a default. Each has a success and a failure callback. Both list requests return
 * GetDeliveryChannelsOutput, so the method that is called, not the payload type, tells which list
 * arrived.
 */
package com.obledor.android.core.features.views.manageOtp;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.manageOtp.GetDeliveryChannelsOutput;
import com.obledor.android.core.model.output.manageOtp.GetUserDefaultOtpOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of OtpView, as OtpView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface OtpView extends BaseView {

    /**
     * Same payload type as onGetAccessCodeTypeListSuccess.
     */
    void onGetUserOtpListSuccess(GetDeliveryChannelsOutput deliveryChannelsOutput);

    void onGetUserOtpListFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Shares GetDeliveryChannelsOutput with onGetUserOtpListSuccess; do not route both to one
     * handler without telling them apart.
     */
    void onGetAccessCodeTypeListSuccess(GetDeliveryChannelsOutput deliveryChannelsOutput);

    void onGetAccessCodeTypeListFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Pairs with onGetDefaultOtpFailed, whose name drops "User".
     */
    void onGetUserDefaultOtpSuccess(GetUserDefaultOtpOutput getUserDefaultOtpOutput);

    void onGetDefaultOtpFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Same signature as in ManageDefaultOtpView, so one method can serve both interfaces.
     */
    void onSaveUserDefaultOtpSuccess(GenericOutput saveDefaultOtpOutput);

    void onSaveUserDefaultOtpFailed(String errorMessage, ErrorObj errorObj);
}
