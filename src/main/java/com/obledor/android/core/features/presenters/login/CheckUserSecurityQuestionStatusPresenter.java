/*
 * Checks the security question status for a user alias. It validates the input, shows loading,
 * builds the request with any extra headers, and passes the request and input to NetworkService
 * inside a CreditCardOrSecurityStatusCallback built around a LoginModel. Results come back through
 * the two LoginModel callback methods. These hide loading when no task is pending for the stored
 * tag, then notify the view and, if one has been set, an extra listener interface.
 */
package com.obledor.android.core.features.presenters.login;

import app.network.callbacks.CreditCardOrSecurityStatusCallback;
import app.network.callbacks.LoginModel;
import app.network.callbacks.SecurityQuestionStatusCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.login.CheckUserSecurityQuestionStatusView;
import com.obledor.android.core.model.input.login.CheckUserSecurityQuestionStatusInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.login.RequestUserSecurityQuestionStatus;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CheckUserSecurityQuestionStatusPresenter<T extends CheckUserSecurityQuestionStatusView> extends BasePresenter<T> implements
        LoginModel.CheckSecurityQuestionStatusCallback {

    private static final String TAG = "CheckUserSecurityQuestionStatusPresenter";

    /**
     * Set by each check call and read in both callbacks to decide whether to hide loading.
     */
    private Integer componentTag;

    /**
     * An optional second receiver for results; while it is null, only the view is notified.
     */
    private CheckUserSecurityQuestionStatusInterface checkUserSecurityQuestionStatusInterface;

    public void checkUserSecurityQuestionStatus(CheckUserSecurityQuestionStatusInput checkUserSecurityQuestionStatusInput) {

        // A null input reports error code "5" to both the view and the interface and returns
        // before loading is shown, so there is nothing to hide.
        if (checkUserSecurityQuestionStatusInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCheckUserSecurityQuestionStatusFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            if (checkUserSecurityQuestionStatusInterface != null) {
                checkUserSecurityQuestionStatusInterface.onCheckUserSecurityQuestionStatusInterfaceFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            }
            return;
        }

        componentTag = checkUserSecurityQuestionStatusInput.getComponentTag();
        LoginModel loginModel = new LoginModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The confirmation callback is attached to the model before the request is handed off, so
        // responses can reach it.
        loginModel.confirmationCallback = new SecurityQuestionStatusCallback(loginModel);
        RequestUserSecurityQuestionStatus request = new RequestUserSecurityQuestionStatus(checkUserSecurityQuestionStatusInput.getExtendedProperties(), checkUserSecurityQuestionStatusInput.getUserAlias());
        // The custom headers are merged onto an empty base, giving only the caller's extra
        // headers.
        HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, checkUserSecurityQuestionStatusInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(extraHeaders, false, new CreditCardOrSecurityStatusCallback(loginModel, request, checkUserSecurityQuestionStatusInput, 1));

    }

    @Override
    public void onCheckUserSecurityQuestionStatusFailed(String tag, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (checkUserSecurityQuestionStatusInterface != null) {
            // On failure the interface is notified before the view.
            checkUserSecurityQuestionStatusInterface.onCheckUserSecurityQuestionStatusInterfaceFailed(tag, error);
        }
        getViewState().onCheckUserSecurityQuestionStatusFailed(tag, error);
    }

    @Override
    public void onCheckUserSecurityQuestionStatusSuccess(Response<ResponseGenericConfirmation> responseWrapper) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null wrapper is reported as a null success, not a failure; a non-null wrapper with a
        // null body also passes null on.
        if(responseWrapper != null) {
            if (checkUserSecurityQuestionStatusInterface != null) {
                checkUserSecurityQuestionStatusInterface.onCheckUserSecurityQuestionStatusInterfaceSuccess(responseWrapper.body());
            }
            getViewState().onCheckUserSecurityQuestionStatusSuccess(responseWrapper.body());
        } else {
            // In this branch the view is told before the interface, the reverse of the order used
            // in the branch above.
            getViewState().onCheckUserSecurityQuestionStatusSuccess(null);
            if (checkUserSecurityQuestionStatusInterface != null) {
                checkUserSecurityQuestionStatusInterface.onCheckUserSecurityQuestionStatusInterfaceSuccess(null);
            }
        }
    }

    public void setCheckUserSecurityQuestionStatusInterface(CheckUserSecurityQuestionStatusInterface checkUserSecurityQuestionStatusInterface) {
        this.checkUserSecurityQuestionStatusInterface = checkUserSecurityQuestionStatusInterface;
    }

    public interface CheckUserSecurityQuestionStatusInterface {
        void onCheckUserSecurityQuestionStatusInterfaceSuccess(ResponseGenericConfirmation responseGenericConfirmation);

        void onCheckUserSecurityQuestionStatusInterfaceFailed(String tag, ErrorObj error);
    }
}
