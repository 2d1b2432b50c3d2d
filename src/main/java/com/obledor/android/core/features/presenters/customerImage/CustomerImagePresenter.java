/*
 * Fetches the logged-in customer's image over the network and copies the result into the session
 * and the saved-login store before passing it to the view. getCustomerImage records the component
 * tag, shows loading and hands a CustomerImageModel wired to this presenter to the network
 * service. The model reports back through onCustomerImageSuccess or onCustomerImageFailed. Both
 * callbacks call setCustomLoginForCurrentUser first, hide loading only when no other task for the
 * same tag is pending, then notify the view.
 */
package com.obledor.android.core.features.presenters.customerImage;

import app.network.callbacks.CustomerImageModel;
import app.network.callbacks.CustomerImageRequestCallback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.customerImage.CustomerImageView;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestWithCustomerNumber;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CustomerImagePresenter<T extends CustomerImageView> extends BasePresenter<T> implements CustomerImageModel.CustomerImageListener {

    private static final String TAG = "CustomerImagePresenter";

    /**
     * Tag of the last input handled. The callbacks use it to decide whether the shared loading
     * indicator can be hidden, so it is set before the request is issued.
     */
    private Integer componentTag;

    public CustomerImagePresenter() {

    }

    /**
     * A null response saves the current user without a picture. A non-null one decodes the Base64
     * payload to a Bitmap and saves it as both the session profile picture and the stored login
     * picture.
     */
    private void setCustomLoginForCurrentUser(ResponseBase64 imageResponse) {
        if (imageResponse != null) {
            /** Decode Base64 to byte array**/
            byte[] decodedByte = Base64.decode(imageResponse.getBase64Result(), Base64.DEFAULT);
            if (decodedByte != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
                // If the bytes do not decode to a bitmap, or there is no session or customer name,
                // nothing is stored, so any earlier picture stays in place.
                if (bitmap != null && SessionInformation.getSingleton() != null && SessionInformation.getSingleton().getCustomerName() != null) {
                    SessionInformation.getSingleton().setProfilePicture(bitmap);
                    CustomLogin.addNewUser(SessionInformation.getSingleton().getUsername(), SessionInformation.getSingleton().getCustomerName(), bitmap, null);
                    CustomLogin.setPicture(bitmap);
                }
            }
        } else {
            CustomLogin.addNewUser(SessionInformation.getSingleton().getUsername(), SessionInformation.getSingleton().getCustomerName(), null, null);
            CustomLogin.setPicture(null);
        }
    }


    public void getCustomerImage(BaseInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();
            CustomerImageModel model = new CustomerImageModel(this);


            // Loading is shown only when no other task for this tag is pending, so concurrent
            // requests share one indicator.
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            RequestWithCustomerNumber request = new RequestWithCustomerNumber(input.getExtendedProperties(), null);
            HashMap<String, String> mergedHeaders =
                    (HashMap<String, String>) BaseModel.mergeMaps(null, input.getCustomExtraHeaders());

            NetworkService.getInstance().createWithCallback(mergedHeaders, false, new CustomerImageRequestCallback(model, request, input));
        } else {
            // Null input sends no request and shows no loading. The view gets code "5" with the
            // localized invalid-input message.
            ErrorObj errorObj = new ErrorObj("5", null, com.obledor.android.core.CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCustomerImageFailed(com.obledor.android.core.CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        }
    }

    @Override
    public void onCustomerImageFailed(String message, ErrorObj errorObj) {
        // A failed fetch clears the stored picture by saving the user with none.
        setCustomLoginForCurrentUser(null);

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
        if (response != null) {
            // A response whose body is null also reaches the no-picture branch of
            // setCustomLoginForCurrentUser.
            setCustomLoginForCurrentUser(response.body());

            getViewState().onCustomerImageSuccess(response.body());
        } else {
            setCustomLoginForCurrentUser(null);

            getViewState().onCustomerImageSuccess(null);
        }
    }
}
