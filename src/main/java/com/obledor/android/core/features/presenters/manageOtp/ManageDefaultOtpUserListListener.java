/*
 * Handles the last step of ManageDefaultOtpPresenter's chain: it marks which OTP types the user
 * may use, sorts them by priority and sends the list to the view. It also provides the priority
 * comparison that OtpTypePriorityComparator delegates to.
 */
package com.obledor.android.core.features.presenters.manageOtp;

import app.network.callbacks.ManageOtpModel;

import com.obledor.android.core.features.views.manageOtp.ManageDefaultOtpView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.manageOtp.AccessCodeTypeDeliveryChannel;
import com.obledor.android.core.model.network.response.manageOtp.ResponseGetUserAvailableOtp;
import com.obledor.android.core.model.output.manageOtp.GetOtpInfoOutput;
import com.obledor.android.core.model.output.manageOtp.OtpType;

import java.util.Collections;

class ManageDefaultOtpUserListListener implements ManageOtpModel.UserOtpListListener {

    /**
     * The presenter whose OTP list this listener updates and whose view state it reports to.
     */
    final ManageDefaultOtpPresenter presenter;

    public ManageDefaultOtpUserListListener(ManageDefaultOtpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGetUserOtpListSuccess(ResponseGetUserAvailableOtp response) {
        // A null response produces no view callback.
        if (response != null) {

            // Each entry is first reset to inactive, then made active if its code equals the code
            // of any returned channel. For example, with entries coded A and B and a response
            // holding only B, A ends inactive and B active.
            for (OtpType item : ManageDefaultOtpPresenter.getOtpTypeList(presenter)) {
                item.setActive(false);
                for (AccessCodeTypeDeliveryChannel deliveryChannel: response.getResult()){
                    if(item.getCode().equals(deliveryChannel.getCode())){
                        item.setActive(true);
                        break;
                    }
                }
            }

            // Sorts the presenter's list in place, lowest priority level first, so the view
            // receives that same list object in sorted order.
            Collections.sort(ManageDefaultOtpPresenter.getOtpTypeList(presenter), new OtpTypePriorityComparator());

            ((ManageDefaultOtpView) presenter.getViewState()).onGetOtpInfoSuccess(new GetOtpInfoOutput(ManageDefaultOtpPresenter.getOtpTypeList(presenter)));
        }
    }

    @Override
    public void onGetUserOtpListFailed(String message, ErrorObj error) {
        ((ManageDefaultOtpView) presenter.getViewState()).onGetUserOtpInfoFailed(message, error);
    }

    /**
     * Uses the natural ordering of the priority levels: levels 1 and 3 give a negative result, so
     * level 1 sorts first.
     */
    private static int comparePriorityLevels(OtpType otpType, OtpType otherOtpType) {
        return otpType.getPriorityLevel().compareTo(otherOtpType.getPriorityLevel());
    }

    public static int compareByPriority(OtpType otpType, OtpType otherOtpType) {
        return comparePriorityLevels(otpType, otherOtpType);
    }
}
