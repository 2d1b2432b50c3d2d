/*
 * Reads and replaces the customer's image for an image-management screen. getCustomerImage and
 * updateCustomerImage each record the component tag, show loading when no task for that tag is
 * pending, and pass a request-specific callback to the network service. Results come back through
 * the listener methods, which hide loading under the same check and forward to the view. Reading
 * leaves the session untouched, while a successful update writes the submitted Base64 image into
 * the matching user profile held in the session. updateCustomerImage must run before its success
 * callback so the pending image is available.
 */
package com.obledor.android.core.features.presenters.customerImageManagement;

import app.network.callbacks.CustomerImageManagementModel;
import app.network.callbacks.CustomerImageModel;
import app.network.callbacks.CustomerImageRequestCallback;
import app.network.callbacks.UpdateCustomerImageRequestTask;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.customerImageManagement.CustomerImageManagementView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.customerImageManagement.UpdateCustomerImageInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.request.customerImage.RequestUpdateCustomerImage;
import com.obledor.android.core.model.network.request.generic.RequestWithCustomerNumber;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CustomerImageManagementPresenter<T extends CustomerImageManagementView> extends BasePresenter<T>
        implements CustomerImageModel.CustomerImageListener,
        CustomerImageManagementModel.CustomerImageUpdateCallback {

    private static final String TAG = "CustomerImageManagementPresenter";

    /**
     * Shared by both request kinds, so whichever call ran last decides which tag the loading
     * checks use.
     */
    private Integer componentTag;

    /**
     * Image submitted by the last update call, held until a successful response copies it into the
     * session. A failed or null response leaves it set until the next update overwrites it.
     */
    private String customerImageBase64;

    public CustomerImageManagementPresenter() {

    }


    public void getCustomerImage(BaseInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();
            CustomerImageModel model = new CustomerImageModel(this);


            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            RequestWithCustomerNumber request = new RequestWithCustomerNumber(input.getExtendedProperties(), null);
            HashMap<String, String> mergedHeaders =
                    (HashMap<String, String>) BaseModel.mergeMaps(null, input.getCustomExtraHeaders());

            NetworkService.getInstance().createWithCallback(mergedHeaders, false, new CustomerImageRequestCallback(model, request, input));
        } else {
            // Null input sends nothing and reports code "5" with the localized invalid-input
            // message.
            ErrorObj errorObj = new ErrorObj("5", null, com.obledor.android.core.CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCustomerImageFailed(com.obledor.android.core.CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        }
    }

    @Override
    public void onCustomerImageFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onCustomerImageFailed(message, errorObj);
    }

    @Override
    public void onCustomerImageSuccess(Response<ResponseBase64> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The body is forwarded as it is and may be null; no session state changes on a read.
        if (response != null) {
            getViewState().onCustomerImageSuccess(response.body());
        } else {
            getViewState().onCustomerImageSuccess(null);
        }
    }

    @Override
    public void onUpdateCustomerImageFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onUpdateCustomerImageFailed(message, errorObj);
    }

    @Override
    public void onUpdateCustomerImageSuccess(Response<ResponseGeneric> response) {
        // Runs first on every success, including a null response, for the insert-image path.
        NetworkService.cleanResponseFromCache("private/favorits/insertCustomerImage");

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            // The view is told before the session profiles are updated.
            getViewState().onUpdateCustomerImageSuccess(response.body());

            // set the image on userProfile
            for (UserProfile up : SessionInformation.getSingleton().getUserProfiles()) {
                // A profile matches when both its customer id and contract number equal those of
                // the selected profile.
                if (up.getCustomerId().equals(SessionInformation.getSingleton().getUserProfileSelected().getCustomerId()) &&
                        up.getContractNumber().equals(SessionInformation.getSingleton().getUserProfileSelected().getContractNumber())) {

                    // The pending image is cleared after the first match, so only the first
                    // matching profile and the selected profile receive it. A second success with
                    // no new update does nothing here.
                    if (customerImageBase64 != null) {
                        up.setImage(customerImageBase64);
                        SessionInformation.getSingleton().getUserProfileSelected().setImage(customerImageBase64);
                        customerImageBase64 = null;
                    }

                }
            }


        } else {
            // With no response the pending image is not applied and stays set.
            getViewState().onUpdateCustomerImageSuccess(null);
        }
    }

    public void updateCustomerImage(UpdateCustomerImageInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();
            // Stored before the request goes out so the success callback can copy the same image
            // into the session.
            customerImageBase64 = input.getImageBase64();
            CustomerImageManagementModel model = new CustomerImageManagementModel(this);


            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            // The same Base64 string is passed into the update request.
            RequestUpdateCustomerImage request = new RequestUpdateCustomerImage(input.getExtendedProperties(), null, input.getImageBase64());
            HashMap<String, String> mergedHeaders =
                    (HashMap<String, String>) BaseModel.mergeMaps(null, input.getCustomExtraHeaders());

            NetworkService.getInstance().createWithCallback(mergedHeaders, false, new UpdateCustomerImageRequestTask(model, request, input));
        } else {
            ErrorObj errorObj = new ErrorObj("5", null, com.obledor.android.core.CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onUpdateCustomerImageFailed(com.obledor.android.core.CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        }
    }
}
