/*
 * Reports two one-time-password requests, reading OTP information and saving the user's default
 * choice, each as a success and failure pair.
 */
package com.obledor.android.core.features.views.manageOtp;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.manageOtp.GetOtpInfoOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ManageDefaultOtpView, as ManageDefaultOtpView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ManageDefaultOtpView extends BaseView {

    /**
     * Pairs with onGetUserOtpInfoFailed, whose name differs, so search for both when tracing this
     * request.
     */
    void onGetOtpInfoSuccess(GetOtpInfoOutput getOtpInfoOutput);

    /**
     * Failure of the OTP info read.
     */
    void onGetUserOtpInfoFailed(String errorMessage, ErrorObj errorObj);

    /**
     * OtpView declares a method with the same signature, so one class implementing both views
     * satisfies both with a single method.
     */
    void onSaveUserDefaultOtpSuccess(GenericOutput saveDefaultOtpOutput);

    /**
     * Save failed; also shares its signature with the method of the same name in OtpView.
     */
    void onSaveUserDefaultOtpFailed(String errorMessage, ErrorObj errorObj);
}
