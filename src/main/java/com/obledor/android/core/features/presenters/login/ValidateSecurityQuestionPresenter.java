/*
 * Sends the user's answer to a security question for validation, behind an asynchronous permission
 * check. checkValidateSecurityQuestion stores the component tag, creates the LoginModel and shows
 * loading. It then starts the check with the two location permissions marked optional. The
 * listener either reports denied mandatory permissions to the view, or builds the request with
 * device information from the session and sends it through NetworkService. The response comes back
 * through LoginModel to onCheckValidateSecurityQuestionFailed or
 * onCheckValidateSecurityQuestionSuccess, which hide loading only when BaseModel reports no
 * pending tasks for the tag.
 */
package com.obledor.android.core.features.presenters.login;

import android.Manifest;

import app.network.callbacks.CheckSecurityQuestionCallback;
import app.network.callbacks.LoginModel;
import app.network.callbacks.TaskRunner;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.login.ValidateSecurityQuestionView;
import com.obledor.android.core.model.input.login.ValidateSecurityQuestionInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.DeviceInfo;
import com.obledor.android.core.model.network.request.login.RequestValidateSecurityQuestion;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ValidateSecurityQuestionPresenter<T extends ValidateSecurityQuestionView> extends BasePresenter<T> implements LoginModel.ValidateSecurityQuestionCallback {

    private static final String TAG = "ValidateSecurityQuestionPresenter";
    private Integer componentTag;
    /**
     * Held as a field because the permission listener reads it only once permissions prove valid,
     * after checkValidateSecurityQuestion has assigned it.
     */
    private LoginModel loginModel;

    public ValidateSecurityQuestionPresenter() {
    }

    public void checkValidateSecurityQuestion(final ValidateSecurityQuestionInput validateSecurityQuestionInput) {

        // A null input is reported to the view as a failure with code "5", before any permission
        // check or loading.
        if (validateSecurityQuestionInput == null){

            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);

            ((ValidateSecurityQuestionView)getViewState()).onCheckValidateSecurityQuestionFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);

            return;
        }

        componentTag = validateSecurityQuestionInput.getComponentTag();

        // The listener is only defined here. Nothing is sent until the permission check calls one
        // of its methods.
        ValidatePermissions.ValidatePermissionsListener listener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onMandatoryPermissionDenied(String message, List<String> deniedPermissionsNames) {
                if (!BaseModel.existPendingTasks(componentTag)) {
                    ((ValidateSecurityQuestionView)getViewState()).hideLoading();
                }
                // A permission denial is reported with code "13" together with the names of the
                // denied permissions.
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                ((ValidateSecurityQuestionView)getViewState()).onMandatoryPermissionsFailed(message, errorObj, deniedPermissionsNames);
            }

            @Override
            public void onPermissionsValid() {
                // Reads the field when the callback runs rather than when the listener was
                // created, so it depends on the assignment further down.
                LoginModel model = loginModel;
                model.confirmationCallback = new CheckSecurityQuestionCallback(model);
                // The device information is built from the session at the moment of sending.
                RequestValidateSecurityQuestion request = new RequestValidateSecurityQuestion(validateSecurityQuestionInput.getExtendedProperties(),
                        validateSecurityQuestionInput.getAnswer(), validateSecurityQuestionInput.getQuestionKey(), DeviceInfo.createDeviceInfoFromSession());
                HashMap headers = BaseModel.mergeMaps(null, validateSecurityQuestionInput.getCustomExtraHeaders());
                NetworkService.getInstance().createWithCallback(headers, false, new TaskRunner(model, request, validateSecurityQuestionInput, 1));
            }
        };

        // Assigned before checkPermissions is started, because onPermissionsValid reads this
        // field.
        loginModel = new LoginModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            ((ValidateSecurityQuestionView)getViewState()).showLoading();
        }

        // The two location permissions are marked optional, and the result of the check arrives
        // through the listener defined above.
        getValidatePermissions().setListener(listener).setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).checkPermissions();
    }

    @Override
    public void onCheckValidateSecurityQuestionFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            ((ValidateSecurityQuestionView)getViewState()).hideLoading();
        }
        ((ValidateSecurityQuestionView)getViewState()).onCheckValidateSecurityQuestionFailed(message, errorObj);
    }

    @Override
    public void onCheckValidateSecurityQuestionSuccess(Response<ResponseGenericConfirmation> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            ((ValidateSecurityQuestionView)getViewState()).hideLoading();
        }
        // A null response still reaches the view as a success, with null.
        if (response != null){
            ((ValidateSecurityQuestionView)getViewState()).onCheckValidateSecurityQuestionSuccess(response.body());
        }else{
            ((ValidateSecurityQuestionView)getViewState()).onCheckValidateSecurityQuestionSuccess(null);
        }
    }
}
