/*
 * Drives the last step of password recovery, which can request a recovery token by SMS or complete
 * recovery through LoginModel. doLoginRecoverPassword shows loading, checks permissions with
 * location marked optional, and calls recoverPassword once the check passes. sendRecoverSms sends
 * an OtpTokenRecoveryTask with an empty body through NetworkService. Results come back through the
 * callback methods, and each hides loading when BaseModel reports no pending tasks for the stored
 * componentTag, then forwards the body or null to the view. Both flows share componentTag, and
 * whichever flow started last overwrites it.
 */
package com.obledor.android.core.features.presenters.passwordRecovery.recovery;

import android.Manifest;

import app.network.callbacks.LoginModel;
import app.network.callbacks.CollectionsHelper;
import app.network.callbacks.OtpTokenRecoveryTask;
import app.network.callbacks.RecoveryStep3Model;
import app.network.callbacks.SendRecoverTokenCallback;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.passwordRecovery.recover.PasswordRecoveryStep3View;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryPresenterInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.passwordRecovery.ResponseOtpTokenPasswordRecovery;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponsePasswordRecovery;
import com.obledor.android.core.model.output.passwordRecovery.PasswordRecoveryOutput;
import com.obledor.android.core.model.permissions.ValidatePermissions;

import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class PasswordRecoveryStep3Presenter<T extends PasswordRecoveryStep3View> extends BasePresenter<T> implements RecoveryStep3Model.RecoverTokenListener,
        LoginModel.LoginCallback, LoginModel.PasswordRecoveryCallback {

    private static final String TAG = "PasswordRecoveryStep3Presenter";
    /**
     * Each doLoginRecoverPassword call replaces this with a new model.
     */
    private LoginModel loginModel;

    private Integer componentTag;

    @Override
    public void onLoginSuccess(Response<ResponseLogin> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response is forwarded to the view as a null body rather than treated as a
        // failure. The recovery and token callbacks below follow the same pattern.
        if (response != null) {

            getViewState().onLoginSuccess(response.body());
        } else {
            getViewState().onLoginSuccess(null);
        }

    }

    @Override
    public void onLoginFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onLoginFailed(message, error);
    }

    @Override
    public void onRequestPasswordRecoverySuccess(Response<ResponsePasswordRecovery> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {

            // The body is wrapped in PasswordRecoveryOutput before it reaches the view.
            getViewState().onRecoverPasswordSuccess(new PasswordRecoveryOutput(response.body()));
        } else {
            getViewState().onRecoverPasswordSuccess(null);
        }
    }

    @Override
    public void onRequestPasswordRecoveryFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onRecoverPasswordFailed(message, error);
    }

    public void doLoginRecoverPassword(PasswordRecoveryPresenterInput input) {
        this.componentTag = input.getComponentTag();
        // This presenter implements both LoginModel callback interfaces, so the cast passes it
        // typed as a PasswordRecoveryCallback.
        loginModel = new LoginModel((LoginModel.PasswordRecoveryCallback) this);

        // Loading is shown before the permission check. A grant leads to a request whose callbacks
        // hide it, and a denial hides it in the listener.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        ValidatePermissions.ValidatePermissionsListener validatePermissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onPermissionsValid() {
                // Runs only after the permission check passes, using the input captured from the
                // enclosing call.
                loginModel.recoverPassword(input);
            }

            @Override
            public void onMandatoryPermissionDenied(String message, List<String> deniedPermissions) {
                // On a mandatory denial only loading is hidden; the view gets no failure callback.
                if (!BaseModel.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
            }
        };
        getValidatePermissions()
                .setListener(validatePermissionsListener)
                .setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();
    }

    @Override
    public void onGetSendRecoverTokenSuccess(Response<ResponseOtpTokenPasswordRecovery> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onGetSendRecoverTokenSuccess(response.body());
        } else {
            getViewState().onGetSendRecoverTokenSuccess(null);
        }
    }

    @Override
    public void onGetSendRecoverTokenFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetSendRecoverTokenFailed(message, error);
    }

    public void sendRecoverSms(Integer componentTag) {

        this.componentTag = componentTag;

        // A new model is created on each call, and the listener set below wraps this instance.
        RecoveryStep3Model recoveryStep3Model = new RecoveryStep3Model(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        recoveryStep3Model.callback = new SendRecoverTokenCallback(recoveryStep3Model);
        RequestEmpty otpToken = new RequestEmpty();
        // Passes null for the header map, whereas the step 2 presenter adds the alias header.
        NetworkService.getInstance().createWithCallback(null, false,
                new OtpTokenRecoveryTask(recoveryStep3Model, otpToken, componentTag));
    }

    /**
     * Returns a single-entry map with key "1" and value "Answers", built by CollectionsHelper.
     */
    public HashMap<String, String> getHashMapForSmsToken() {
        return getRegistrationHashMap();
    }

    private static HashMap<String, String> getRegistrationHashMap() {
        return CollectionsHelper.createSingleEntryMap("1", "Answers");
    }

}
