/*
 * Exposes each OTP request as its own call and acts as the listener for all four kinds of
 * response, forwarding each result or failure to the matching view method. Unlike
 * ManageDefaultOtpPresenter it keeps no state and chains nothing, so the view decides the order of
 * calls. Null or incomplete input sends nothing to the network and reports an error with code "5"
 * at once. For the three fetch calls that error goes through onGetUserOtpListFailed, including the
 * access-code-type and default-OTP requests.
 */
package com.obledor.android.core.features.presenters.manageOtp;

import app.network.callbacks.ManageOtpModel;
import app.network.callbacks.MultiRequestTask;
import app.network.callbacks.ServiceCall;
import app.network.callbacks.DefaultOtpCallback;
import app.network.callbacks.UserOtpListCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.manageOtp.OtpView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.manageOtp.GetAccessCodeTypeDeliveryChannelsInput;
import com.obledor.android.core.model.input.manageOtp.SaveUserDefaultOtpInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.manageOtp.ResponseGetAccessCodeTypeDeliveryChannels;
import com.obledor.android.core.model.network.response.manageOtp.ResponseGetUserAvailableOtp;
import com.obledor.android.core.model.network.response.manageOtp.ResponseGetUserDefaultOtp;
import com.obledor.android.core.model.network.response.manageOtp.ResponseSaveUserDefaultOtp;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.manageOtp.GetDeliveryChannelsOutput;
import com.obledor.android.core.model.output.manageOtp.GetUserDefaultOtpOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class OtpPresenter<T extends OtpView> extends BasePresenter<T> implements ManageOtpModel.UserOtpListListener, ManageOtpModel.AccessCodeTypeListener, ManageOtpModel.DefaultOtpListener, ManageOtpModel.SaveDefaultOtpListener {

    public OtpPresenter() {
    }

    public void getAccessCodeTypeDeliveryChannels(GetAccessCodeTypeDeliveryChannelsInput getAccessCodeTypeDeliveryChannelsInput) {
        // The access code type id is required because it selects which delivery channels are
        // returned.
        if (getAccessCodeTypeDeliveryChannelsInput != null && getAccessCodeTypeDeliveryChannelsInput.getAccessCodeTypeId() != null) {
            new ManageOtpModel().requestAccessCodeTypes(this, getAccessCodeTypeDeliveryChannelsInput);
        } else {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetUserOtpListFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        }
    }

    /**
     * Only a null check is made here; the custom extra headers of the given input are merged into
     * the request headers.
     */
    public void getUserDefaultOtp(BaseInput baseInput) {
        if (baseInput != null) {
            ManageOtpModel manageOtpModel = new ManageOtpModel();
            // Passing this presenter to the callback routes the reply to
            // onGetUserDefaultOtpSuccess or onGetUserDefaultOtpFailed below.
            DefaultOtpCallback defaultOtpCallback = new DefaultOtpCallback(this);
            HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, baseInput.getCustomExtraHeaders());
            NetworkService.getInstance().createWithCallback(extraHeaders, false, new ServiceCall(manageOtpModel, baseInput, defaultOtpCallback));
        } else {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetUserOtpListFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        }
    }

    /**
     * Same pattern as getUserDefaultOtp, but the reply arrives through UserOtpListCallback at
     * onGetUserOtpListSuccess or onGetUserOtpListFailed.
     */
    public void getUserOtpChannels(BaseInput baseInput){
        if (baseInput != null) {
            ManageOtpModel manageOtpModel = new ManageOtpModel();
            UserOtpListCallback userOtpListCallback = new UserOtpListCallback(this);
            HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, baseInput.getCustomExtraHeaders());
            NetworkService.getInstance().createWithCallback(extraHeaders, false, new MultiRequestTask(manageOtpModel, baseInput, userOtpListCallback, 2));
        } else {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetUserOtpListFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        }
    }

    @Override
    public void onGetAccessCodeTypeListSuccess(ResponseGetAccessCodeTypeDeliveryChannels response) {
        // A null response is forwarded as a null output rather than dropped, so views must accept
        // null in every success callback of this presenter.
        if (response != null) {
            // The same output type wraps both this response and the user's available-OTP response
            // in onGetUserOtpListSuccess.
            GetDeliveryChannelsOutput deliveryChannelsOutput = new GetDeliveryChannelsOutput(response);
            getViewState().onGetAccessCodeTypeListSuccess(deliveryChannelsOutput);
        } else {
            getViewState().onGetAccessCodeTypeListSuccess(null);
        }
    }

    @Override
    public void onGetAccessTypeListFailed(String message, ErrorObj error) {
        getViewState().onGetAccessCodeTypeListFailed(message, error);
    }

    @Override
    public void onGetUserDefaultOtpFailed(String message, ErrorObj error) {
        getViewState().onGetDefaultOtpFailed(message, error);
    }

    @Override
    public void onGetUserDefaultOtpSuccess(ResponseGetUserDefaultOtp response) {
        if (response != null) {
            GetUserDefaultOtpOutput getUserDefaultOtpOutput = new GetUserDefaultOtpOutput(response);
            getViewState().onGetUserDefaultOtpSuccess(getUserDefaultOtpOutput);
        } else {
            getViewState().onGetUserDefaultOtpSuccess(null);
        }
    }

    @Override
    public void onGetUserOtpListFailed(String message, ErrorObj error) {
        getViewState().onGetUserOtpListFailed(message, error);
    }

    @Override
    public void onGetUserOtpListSuccess(ResponseGetUserAvailableOtp response) {
        if (response != null) {
            GetDeliveryChannelsOutput deliveryChannelsOutput = new GetDeliveryChannelsOutput(response);
            getViewState().onGetUserOtpListSuccess(deliveryChannelsOutput);
        } else {
            getViewState().onGetUserOtpListSuccess(null);
        }
    }

    @Override
    public void onSaveUserDefaultOtpFailed(String message, ErrorObj error) {
        getViewState().onSaveUserDefaultOtpFailed(message, error);
    }

    @Override
    public void onSaveUserDefaultOtpSuccess(ResponseSaveUserDefaultOtp response) {
        // Packs the error, status, extended properties, headers and operation-result flag of the
        // save response into one GenericOutput.
        if (response != null) {
            getViewState().onSaveUserDefaultOtpSuccess(new GenericOutput(response.getError(),
                    response.getStatus(),
                    response.getResult().getExtendedProperties(),
                    response.getHeaders(),
                    response.getResult().isOperationResult()
            ));
        } else {
            getViewState().onSaveUserDefaultOtpSuccess(null);
        }
    }

    public void saveUserDefaultOtp(SaveUserDefaultOtpInput saveUserDefaultOtpInput) {
        // Saving requires a delivery channel id; without one the view gets the code "5"
        // invalid-input error and no request is made.
        if (saveUserDefaultOtpInput != null && saveUserDefaultOtpInput.getDeliveryChannelId() != null) {
            new ManageOtpModel().saveDefaultOtp(this, saveUserDefaultOtpInput);
        } else {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onSaveUserDefaultOtpFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        }
    }

}
