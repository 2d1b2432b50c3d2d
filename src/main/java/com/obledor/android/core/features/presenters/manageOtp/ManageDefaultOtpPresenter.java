/*
 * Loads the user's OTP delivery-channel settings through a chain of three network requests, and
 * saves a newly chosen default channel. getUserOtpInfo requests the delivery channels for the OTP
 * credential type, and its listener builds otpTypeList. That listener then requests the user's
 * default OTP, whose listener flags the matching entry and requests the channels available to the
 * user. ManageDefaultOtpUserListListener handles that last step by marking active entries, sorting
 * them and passing the list to the view. A failure at any of the three steps reaches the view as
 * onGetUserOtpInfoFailed, while saveUserDefaultOtp runs on its own.
 */
package com.obledor.android.core.features.presenters.manageOtp;

import app.network.callbacks.ManageOtpModel;
import app.network.callbacks.MultiRequestTask;
import app.network.callbacks.ServiceCall;
import app.network.callbacks.DefaultOtpCallback;
import app.network.callbacks.UserOtpListCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.manageOtp.ManageDefaultOtpView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.manageOtp.GetAccessCodeTypeDeliveryChannelsInput;
import com.obledor.android.core.model.input.manageOtp.SaveUserDefaultOtpInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.manageOtp.AccessCodeTypeDeliveryChannel;
import com.obledor.android.core.model.network.response.manageOtp.ResponseGetAccessCodeTypeDeliveryChannels;
import com.obledor.android.core.model.network.response.manageOtp.ResponseGetUserDefaultOtp;
import com.obledor.android.core.model.network.response.manageOtp.ResponseSaveUserDefaultOtp;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.manageOtp.OtpType;
import com.obledor.android.core.CoreApplicationClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class ManageDefaultOtpPresenter<T extends ManageDefaultOtpView> extends BasePresenter<T> {

    /**
     * Every input this presenter builds carries this tag, so all requests in the chain share one
     * component identifier.
     */
    private final static int COMPONENT_TAG = ManageDefaultOtpPresenter.class.hashCode();

    /**
     * Shared state of the chain: it stays null until the first step succeeds and is replaced by a
     * fresh list on each run. Later steps change its entries in place (default flag, active flag)
     * and sort it in place.
     */
    private List<OtpType> otpTypeList;

    public ManageDefaultOtpPresenter() {
    }

    /**
     * Returns the field itself rather than a copy, so the listener's setActive calls and in-place
     * sort change the presenter's own list.
     */
    public static List<OtpType> getOtpTypeList(ManageDefaultOtpPresenter presenter) {
        return presenter.otpTypeList;
    }

    private ManageOtpModel.AccessCodeTypeListener getAccessCodeTypeDeliveryChannelsListener() {
        return new ManageOtpModel.AccessCodeTypeListener() {

            @Override
            public void onGetAccessCodeTypeListSuccess(ResponseGetAccessCodeTypeDeliveryChannels response) {
                // A null response is dropped with no view callback, which ends the chain silently.
                if (response != null) {

                    // Each run builds a new list instead of appending, so repeated calls to
                    // getUserOtpInfo do not duplicate entries.
                    otpTypeList = new ArrayList<>();
                    for (AccessCodeTypeDeliveryChannel item : response.getResult().getDeliveryChannels()) {
                        // Every channel starts with the default flag false; the next step decides
                        // which entry becomes the default.
                        otpTypeList.add(new OtpType(item.getChannelId(), item.getAccessCodeTypeId(), item.getCorporationId(), item.getDeliveryTypeId(), item.getPriorityLevel(), item.getCode(), item.getActive(), item.getShortLanguageId(), item.getDescription(), false));
                    }

                    // Next step: fetch the user's default OTP channel
                    ManageOtpModel manageOtpModel = new ManageOtpModel();
                    ManageOtpModel.DefaultOtpListener defaultOtpListener = getUserDefaultOtpListener();
                    // The follow-up request carries only the component tag, with no other input
                    // data.
                    BaseInput baseInput = new BaseInput(COMPONENT_TAG, null, null);
                    DefaultOtpCallback defaultOtpCallback = new DefaultOtpCallback(defaultOtpListener);
                    HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, baseInput.getCustomExtraHeaders());
                    NetworkService.getInstance().createWithCallback(extraHeaders, false, new ServiceCall(manageOtpModel, baseInput, defaultOtpCallback));
                }
            }

            @Override
            public void onGetAccessTypeListFailed(String message, ErrorObj error) {
                getViewState().onGetUserOtpInfoFailed(message, error);
            }
        };
    }

    private ManageOtpModel.SaveDefaultOtpListener getSaveUserDefaultOtpListener() {
        return new ManageOtpModel.SaveDefaultOtpListener() {
            @Override
            public void onSaveUserDefaultOtpSuccess(ResponseSaveUserDefaultOtp response) {
                if (response != null) {
                    // Copies the error, status, extended properties, headers and operation-result
                    // flag of the save response into one GenericOutput for the view. A null
                    // response is dropped with no view callback.
                    getViewState().onSaveUserDefaultOtpSuccess(new GenericOutput(response.getError(),
                            response.getStatus(),
                            response.getResult().getExtendedProperties(),
                            response.getHeaders(),
                            response.getResult().isOperationResult()
                    ));
                }
            }

            @Override
            public void onSaveUserDefaultOtpFailed(String message, ErrorObj error) {
                // Server-side save failures reach the view through onSaveUserDefaultOtpFailed, as
                // does the invalid-input branch of saveUserDefaultOtp.
                getViewState().onSaveUserDefaultOtpFailed(message, error);
            }
        };
    }

    private ManageOtpModel.DefaultOtpListener getUserDefaultOtpListener() {
        return new ManageOtpModel.DefaultOtpListener() {
            @Override
            public void onGetUserDefaultOtpSuccess(ResponseGetUserDefaultOtp response) {
                if (response != null) {

                    // If the first step has not built the list, nothing happens and the third
                    // request is never sent.
                    List<OtpType> otpList = otpTypeList;

                    if (otpList != null) {
                        for (OtpType item : otpList) {
                            // Each entry's default flag is recomputed against the returned channel
                            // id. For example, if the default channel id is 3, entries whose
                            // deliveryTypeId is 3 become default and all others are cleared.
                            item.setDefault(item.getDeliveryTypeId() == response.getCustomerOtpDeliveryChannel().getDeliveryChannelId());

                        }

                        // Next step: fetch the OTP channels available to the user
                        ManageOtpModel manageOtpModel = new ManageOtpModel();
                        ManageOtpModel.UserOtpListListener userOtpListListener = getUserOtpListListener();
                        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null, null);
                        UserOtpListCallback userOtpListCallback = new UserOtpListCallback(userOtpListListener);
                        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, baseInput.getCustomExtraHeaders());
                        NetworkService.getInstance().createWithCallback(extraHeaders, false, new MultiRequestTask(manageOtpModel, baseInput, userOtpListCallback, 2));
                    }
                }
            }

            @Override
            public void onGetUserDefaultOtpFailed(String message, ErrorObj error) {
                getViewState().onGetUserOtpInfoFailed(message, error);
            }
        };
    }

    private ManageOtpModel.UserOtpListListener getUserOtpListListener() {
        // The third step's handling lives in a separate class that holds this presenter and reads
        // its list through getOtpTypeList.
        return new ManageDefaultOtpUserListListener(this);
    }

    public void getUserOtpInfo() {
        // Entry point of the chain. It asks only for delivery channels of the OTP credential type,
        // using the type id from CredentialType.OTP.
        new ManageOtpModel().requestAccessCodeTypes(getAccessCodeTypeDeliveryChannelsListener(), new GetAccessCodeTypeDeliveryChannelsInput(COMPONENT_TAG, null, null, CredentialType.OTP.getTypeId()));
    }

    public void saveUserDefaultOtp(SaveUserDefaultOtpInput saveUserDefaultOtpInput) {
        // A null input or a null channel id sends nothing to the network. Instead, an error with
        // code "5" and the localized invalid-input message is reported straight to the view.
        if (saveUserDefaultOtpInput != null && saveUserDefaultOtpInput.getDeliveryChannelId() != null) {
            new ManageOtpModel().saveDefaultOtp(getSaveUserDefaultOtpListener(), saveUserDefaultOtpInput);
        } else {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onSaveUserDefaultOtpFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        }
    }
}
