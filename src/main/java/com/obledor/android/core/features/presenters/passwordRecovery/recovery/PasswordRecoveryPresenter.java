/*
 * Drives the password-recovery screen: each public entry point checks its input, shows loading,
 * and starts one network request through NetworkService, and the matching callback hides loading
 * and forwards the result or error to the view. Identity keys, the recover OTP token,
 * security-question checks and user validation all go through one lazily built
 * PasswordRecoveryModel, while the password recovery itself goes through a LoginModel created on
 * each call. Password recovery and user validation first run a permission check that lists coarse
 * and fine location as optional, and they send the request only once permissions are valid. Every
 * entry point overwrites the shared componentTag, which decides whether loading is shown or
 * hidden.
 */
package com.obledor.android.core.features.presenters.passwordRecovery.recovery;

import android.Manifest;

import app.network.callbacks.ModelRequestCallback;
import app.network.callbacks.ValidateRecoverQuestionsTask;
import app.network.callbacks.SendRecoverTokenRequestCallback;
import app.network.callbacks.PasswordRecoveryModel;
import app.network.callbacks.IdentityKeysListener;
import app.network.callbacks.RecoveryAndBranchesRequestCallback;
import app.network.callbacks.ValidateRecoverUserListener;
import app.network.callbacks.LoginModel;
import app.network.callbacks.ValidateRecoverQuestionsListener;
import app.network.callbacks.RecoverTokenCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.passwordRecovery.recover.PasswordRecoveryView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryPresenterInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryValidateRecoverQuestionsInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryValidateRecoverUserInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverData;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.passwordRecovery.recover.RequestValidateRecoverQuestions;
import com.obledor.android.core.model.network.request.passwordRecovery.recover.RequestValidateRecoverUser;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.passwordRecovery.ResponseOtpTokenPasswordRecovery;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponsePasswordRecovery;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;
import com.obledor.android.core.model.output.passwordRecovery.PasswordRecoveryOutput;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.core.CoreApplicationClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * The presenter is passed to its models as the receiver of every outcome, so each success and
 * failure method here is called back from a network response rather than by the view.
 */
@InjectViewState
public class PasswordRecoveryPresenter<T extends PasswordRecoveryView> extends BasePresenter<T>
        implements PasswordRecoveryModel.IdentityKeysCallback,
        PasswordRecoveryModel.ValidateRecoverUserCallback,
        PasswordRecoveryModel.ValidateRecoverQuestionsCallback,
        PasswordRecoveryModel.SendRecoverTokenCallback,
        LoginModel.PasswordRecoveryCallback {

    private final static String TAG = PasswordRecoveryPresenter.class.getSimpleName();
    /**
     * Built only by getPasswordRecoveryModel and kept for the presenter's lifetime, so every
     * request other than password recovery shares one model instance.
     */
    private PasswordRecoveryModel passwordRecoveryModel;
    /**
     * Replaced on every doLoginRecoverPassword call; the permission listener reads this field, not
     * a local, when permissions turn out to be valid.
     */
    private LoginModel loginModel;

    /**
     * Holds only the tag of the most recent request, so callbacks from an earlier request that
     * finish later check pending tasks against the newer tag.
     */
    private Integer componentTag;

    /**
     * Creates the model on first use, passing this presenter for all four of its callback slots,
     * and returns the same instance afterwards.
     */
    private PasswordRecoveryModel getPasswordRecoveryModel() {
        if (passwordRecoveryModel == null) {

            passwordRecoveryModel = new PasswordRecoveryModel(this,
                    this,
                    this,
                    this);

        }

        return passwordRecoveryModel;
    }

    /**
     * Builds an input-error ErrorObj with code "5" and the invalid-input text, and reports it
     * through the recover-password failure path without showing loading first.
     */
    private void invalidPresenterInputErrorOnDoLoginRecoverPassword() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onRecoverPasswordFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    private void invalidPresenterInputErrorOnValidateRecoverQuestions() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onValidateRecoverQuestionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
    }

    private void invalidPresenterInputErrorOnValidateRecoverUser() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onValidateRecoverUserFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
    }

    /**
     * Rejects a null input, a null username or null auth credentials before any state changes, so
     * on bad input componentTag keeps its previous value.
     */
    public void doLoginRecoverPassword(PasswordRecoveryPresenterInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnDoLoginRecoverPassword();
            return;
        }
        if (input.getUsername() == null) {
            invalidPresenterInputErrorOnDoLoginRecoverPassword();
            return;
        }
        if (input.getAuthCredentials() == null) {
            invalidPresenterInputErrorOnDoLoginRecoverPassword();
            return;
        }
        componentTag = input.getComponentTag();
        // Must be assigned before checkPermissions runs, because onPermissionsValid calls
        // recoverPassword on this field.
        loginModel = new LoginModel(this);

        ValidatePermissions.ValidatePermissionsListener permissionListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onMandatoryPermissionDenied(String message, List<String> permissions) {
                // A denied mandatory permission ends the request here, so loading is hidden and
                // nothing is sent.
                if(!BaseModel.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                getViewState().onMandatoryPermissionsFailed(message, errorObj, permissions);

            }

            @Override
            public void onPermissionsValid() {
                // Its result arrives in onRequestPasswordRecoverySuccess or
                // onRequestPasswordRecoveryFailed through the LoginModel.PasswordRecoveryCallback
                // this presenter implements.
                loginModel.recoverPassword(input);
            }
        };
        // Loading is shown only when BaseModel reports no pending tasks for this tag, and every
        // callback hides it under the same test, so the two stay paired.
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Location is listed only as optional, so by the listener's contract only a mandatory
        // permission denial reaches onMandatoryPermissionDenied.
        getValidatePermissions()
                .setListener(permissionListener)
                .setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();

    }

    /**
     * Each callback below first hides loading under the same pending-task test used when it was
     * shown, then hands the result straight to the view.
     */
    @Override
    public void onGetIdentityKeysFailed(String errorCode, ErrorObj errorDetail) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetIdentityKeysFailed(errorCode, errorDetail);
    }

    @Override
    public void onGetIdentityKeysSuccess(Response<ResponseIdentityKeys> response) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetIdentityKeysSuccess(response.body());
    }

    @Override
    public void onGetSendRecoverTokenFailed(String errorCode, ErrorObj errorDetail) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetSendRecoverTokenFailed(errorCode, errorDetail);
    }

    @Override
    public void onGetSendRecoverTokenSuccess(Response<ResponseOtpTokenPasswordRecovery> response) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetSendRecoverTokenSuccess(response.body());
    }

    @Override
    public void onRequestPasswordRecoveryFailed(String errorCode, ErrorObj errorDetail) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onRecoverPasswordFailed(errorCode, errorDetail);
    }

    @Override
    public void onRequestPasswordRecoverySuccess(Response<ResponsePasswordRecovery> response) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null response still counts as success, and the view then receives null instead of a
        // PasswordRecoveryOutput.
        if (response != null) {
            getViewState().onRecoverPasswordSuccess(new PasswordRecoveryOutput(response.body()));
        } else {
            getViewState().onRecoverPasswordSuccess(null);
        }
    }

    @Override
    public void onValidateRecoverQuestionsFailed(String errorCode, ErrorObj errorDetail) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onValidateRecoverQuestionsFailed(errorCode, errorDetail);
    }

    /**
     * An HTTP success is not enough here: the body's result flag decides the outcome.
     */
    @Override
    public void onValidateRecoverQuestionsSuccess(Response<ResponseGeneric> response) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Built in advance with code "8" and the generic server-error text, and used by both
        // failure branches below.
        ErrorObj errorObj = new ErrorObj("8", null,
                CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);

        // With a body whose result is true the view gets success(true); with a result of false or
        // with no body, the view gets a failure carrying the prebuilt error instead.
        if (response.body() != null) {
            if (response.body().getResult()) {
                getViewState().onValidateRecoverQuestionsSuccess(response.body().getResult());
            } else {
                getViewState().onValidateRecoverQuestionsFailed(errorObj.getMessage(), errorObj);
            }
        } else {
            getViewState().onValidateRecoverQuestionsFailed(errorObj.getMessage(), errorObj);
        }
    }

    @Override
    public void onValidateRecoverUserFailed(String errorCode, ErrorObj errorDetail) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onValidateRecoverUserFailed(errorCode, errorDetail);
    }

    @Override
    public void onValidateRecoverUserSuccess(Response<ResponseValidateRecoverUser> response) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onValidateRecoverUserSuccess(response.body());
    }

    /**
     * A null input is reported as a failure with the invalid-input text, and loading is never
     * shown in that case.
     */
    public void getIdentityKeys(BaseInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetIdentityKeysFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        PasswordRecoveryModel model = getPasswordRecoveryModel();
        // The listener wraps the shared model, so its outcome comes back through
        // onGetIdentityKeysSuccess or onGetIdentityKeysFailed.
        IdentityKeysListener identityKeysCallback = new IdentityKeysListener(model);
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        // The base map is null, so the headers come only from the caller's custom extra headers.
        HashMap<String, String> headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance()
                .createWithCallback(headers, false, new ModelRequestCallback(model, request, input, identityKeysCallback, 0));
    }

    /**
     * Same flow as getIdentityKeys, but the response goes through RecoverTokenCallback and
     * SendRecoverTokenRequestCallback and ends in the send-recover-token callbacks.
     */
    public void sendRecoverOtpToken(BaseInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetSendRecoverTokenFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        PasswordRecoveryModel model = getPasswordRecoveryModel();
        RecoverTokenCallback recoverTokenCallback = new RecoverTokenCallback(model);
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        HashMap<String, String> headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance()
                .createWithCallback(headers, false, new SendRecoverTokenRequestCallback(model, request, input, recoverTokenCallback));
    }

    /**
     * Only the input and its security answers are checked for null; the username is put into a
     * header as it is.
     */
    public void validateRecoverQuestions(PasswordRecoveryValidateRecoverQuestionsInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnValidateRecoverQuestions();
            return;
        }
        if (input.getSecurityAnswers() == null) {
            invalidPresenterInputErrorOnValidateRecoverQuestions();
            return;
        }
        componentTag = input.getComponentTag();
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The username travels as the ITSAPP-USER header and is merged with the caller's custom
        // headers before the request is sent.
        HashMap<String, String> userHeaders = new HashMap<String, String>() {
            {
                put("ITSAPP-USER", input.getUsername());
            }
        };
        PasswordRecoveryModel model = getPasswordRecoveryModel();
        ValidateRecoverQuestionsListener questionsListener = new ValidateRecoverQuestionsListener(model);
        RequestValidateRecoverQuestions request = new RequestValidateRecoverQuestions(input.getExtendedProperties(),
                input.getSecurityAnswers());
        HashMap<String, String> headers = BaseModel.mergeMaps(userHeaders, input.getCustomExtraHeaders());
        NetworkService.getInstance()
                .createWithCallback(headers, false, new ValidateRecoverQuestionsTask(model, request, input, questionsListener));
    }

    /**
     * Requires a username and a recover data item, and validates them before componentTag is
     * updated or loading is shown.
     */
    public void validateRecoverUser(PasswordRecoveryValidateRecoverUserInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnValidateRecoverUser();
            return;
        }
        if (input.getUsername() == null) {
            invalidPresenterInputErrorOnValidateRecoverUser();
            return;
        }
        if (input.getRecoverDataItem() == null) {
            invalidPresenterInputErrorOnValidateRecoverUser();
            return;
        }
        componentTag = input.getComponentTag();
        ValidatePermissions.ValidatePermissionsListener permissionListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onMandatoryPermissionDenied(String message, List<String> permissions) {
                if(!BaseModel.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                getViewState().onMandatoryPermissionsFailed(message, errorObj, permissions);

            }

            @Override
            public void onPermissionsValid() {
                // Everything in this method runs only after the permission check passes, so a
                // denial never builds or sends the request.
                HashMap<String, String> userHeaders = new HashMap<String, String>() {
                    {
                        put("ITSAPP-USER", input.getUsername());
                    }
                };
                PasswordRecoveryModel model = getPasswordRecoveryModel();
                ValidateRecoverUserListener validateRecoverUserCallback = new ValidateRecoverUserListener(model);
                // The request body always carries exactly one item, the one passed in the input,
                // inside a RecoverData for that username.
                RecoverData data = new RecoverData(input.getUsername(), new ArrayList<>());
                data.getItems().add(input.getRecoverDataItem());
                RequestValidateRecoverUser request = new RequestValidateRecoverUser(input.getExtendedProperties(), data);
                HashMap<String, String> headers = BaseModel.mergeMaps(userHeaders, input.getCustomExtraHeaders());
                NetworkService.getInstance()
                        .createWithCallback(headers, false,
                                new RecoveryAndBranchesRequestCallback(model, request, input, validateRecoverUserCallback, 1));
            }
        };
        // Loading is shown before the permission check starts, and the denial branch hides it
        // again.
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        getValidatePermissions()
                .setListener(permissionListener)
                .setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();
    }
}
