/*
 * Runs a multi-step login. It stores the input in fields, checks permissions (the location
 * permissions are optional), and once permissions are valid it validates the username and each
 * credential before calling LoginModel.login. A successful response with status "Ok" copies the
 * user profiles, user type and menus into the SessionInformation singleton before the view is
 * told. Every result goes to the view passed to doLoginMultiStep rather than to the view state.
 */
package com.obledor.android.core.features.presenters.login;

import app.network.callbacks.LoginModel;

import android.Manifest;
import android.text.TextUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.login.MultiStepLoginView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.login.LoginPresenterInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.permissions.ValidatePermissions;

import java.util.ArrayList;
import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class MultiStepLoginPresenter<T extends MultiStepLoginView> extends BasePresenter<T> implements LoginModel.LoginCallback {

    private static final String TAG = "MultiStepLoginPresenter";

    private Integer componentTag;
    /**
     * Replaced on each call, and both callbacks report to it; getViewState is not used by this
     * presenter.
     */
    private MultiStepLoginView multiStepLoginView;
    private LoginModel loginModel;
    private String username;
    private List<AuthCredential> authCredentials;
    /**
     * Each error tag below is used at once as the error tag, code and message, with this type and
     * the last flag set to true.
     */
    public static final String INVALID_DATA_ERROR_TYPE = "INVALID_DATA";
    public static final String ERROR_EMPTY_USERNAME = "errorEmptyUserName";
    public static final String ERROR_EMPTY_PASSWORD = "errorEmptyPassword";
    public static final String ERROR_EMPTY_CREDENTIAL_TYPE = "errorEmptyCredentialType";

    /**
     * loginPresenterInput is dereferenced straight away, so it must not be null; the username and
     * credentials are read here but only checked once permissions pass.
     */
    public void doLoginMultiStep(final MultiStepLoginView multiStepLoginView, final LoginPresenterInput loginPresenterInput) {
        this.multiStepLoginView = multiStepLoginView;
        this.componentTag = loginPresenterInput.getComponentTag();
        this.username = loginPresenterInput.getUsername();
        this.authCredentials = loginPresenterInput.getAuthCredentials();
        this.loginModel = new LoginModel(this, null, null, componentTag);

        ValidatePermissions.ValidatePermissionsListener validatePermissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
            @Override
            public void onMandatoryPermissionDenied(String message, List<String> deniedPermissions) {
                // A denied mandatory permission reports code "13" to the view only, and the login
                // is not attempted.
                ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                multiStepLoginView.onMandatoryPermissionsFailed(message, errorObj, deniedPermissions);
            }

            @Override
            public void onPermissionsValid() {
                // The checks stop at the first failure: an empty username comes first, then the
                // credentials in list order. For example, a password credential with an empty
                // password placed before one with a null type reports ERROR_EMPTY_PASSWORD.
                if (TextUtils.isEmpty(username)) {
                    onLoginFailed(ERROR_EMPTY_USERNAME, new ErrorObj(ERROR_EMPTY_USERNAME, null, ERROR_EMPTY_USERNAME, INVALID_DATA_ERROR_TYPE, true));
                } else if (authCredentials != null && authCredentials.size() > 0) {
                    for (AuthCredential authCredential : authCredentials) {
                        if (authCredential.getAccessCodeTypeId() == null) {
                            onLoginFailed(ERROR_EMPTY_CREDENTIAL_TYPE, new ErrorObj(ERROR_EMPTY_CREDENTIAL_TYPE, null, ERROR_EMPTY_CREDENTIAL_TYPE, INVALID_DATA_ERROR_TYPE, true));
                            return;
                        } else if (CredentialType.PASSWORD.equals(authCredential.getAccessCodeTypeId()) && TextUtils.isEmpty(authCredential.getPassword())) {
                            onLoginFailed(ERROR_EMPTY_PASSWORD, new ErrorObj(ERROR_EMPTY_PASSWORD, null, ERROR_EMPTY_PASSWORD, INVALID_DATA_ERROR_TYPE, true));
                            return;
                        }
                    }
                    loginModel.login(loginPresenterInput);
                } else {
                    // A null or empty credential list skips validation and logs in directly.
                    loginModel.login(loginPresenterInput);
                }
            }
        };

        // The listener and the optional permissions are set on the chain before checkPermissions
        // runs, which leads to one of the two listener methods above.
        getValidatePermissions().setListener(validatePermissionsListener)
                .setOptionalPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .checkPermissions();
    }

    @Override
    public void onLoginFailed(String tag, ErrorObj error) {

        // Loading is hidden only when no task is pending for the tag stored by doLoginMultiStep.
        if (!BaseModel.existPendingTasks(componentTag)) {
            multiStepLoginView.hideLoading();
        }

        multiStepLoginView.onLoginFailed(tag, error);
    }

    @Override
    public void onLoginSuccess(Response<ResponseLogin> responseLoginResponseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            multiStepLoginView.hideLoading();
        }

        if (responseLoginResponseWrapper != null && responseLoginResponseWrapper.body() != null) {
            ResponseLogin responseLogin = responseLoginResponseWrapper.body();
            // The session is updated only when the result is non-null and the status is exactly
            // "Ok" (case-sensitive); any other status still reaches the view's onLoginSuccess with
            // the body.
            if (responseLogin.getStatus() != null && responseLogin.getResult() != null && responseLogin.getStatus().equals("Ok")) {

                if (responseLogin.getResult().getUserProfiles() != null) {
                    SessionInformation.getSingleton().setUserProfiles(new ArrayList<>(responseLogin.getResult().getUserProfiles()));
                    // Two or more profiles set the single-profile flag to false and exactly one
                    // sets it to true; an empty list stores an empty copy and leaves the flag
                    // unchanged.
                    if (responseLogin.getResult().getUserProfiles().size() > 1) {
                        SessionInformation.getSingleton().setSingleProfile(false);
                    } else if (responseLogin.getResult().getUserProfiles().size() == 1) {
                        SessionInformation.getSingleton().setSingleProfile(true);
                    }
                }

                // Store the user type (corporate flag and alias type) in the session information
                if (responseLogin.getResult().getUserType() != null) {
                    if (responseLogin.getResult().getUserType().getCorporate() != null) {
                        SessionInformation.getSingleton().setIsCorporate(responseLogin.getResult().getUserType().getCorporate());
                    }
                    if (responseLogin.getResult().getUserType().getAliasType() != null) {
                        SessionInformation.getSingleton().setAliasType(responseLogin.getResult().getUserType().getAliasType());
                    }
                }

                // verifica se recebeu Menus para actualizar no SessionInformation
                if (responseLogin.getResult().getMenus() != null && responseLogin.getResult().getMenus().size() != 0) {
                    SessionInformation.getSingleton().setMenus(new ArrayList<>(responseLogin.getResult().getMenus()));
                    // The flat menu list is cleared whenever the menus are replaced, so it cannot
                    // hold entries from the previous menus; a null or empty menu list keeps the
                    // old menus.
                    SessionInformation.getSingleton().setMenusFlatList(null);
                }
            }
            multiStepLoginView.onLoginSuccess(responseLogin);
        } else {
            // A missing response or body becomes error code "8" with the generic server message
            // and is reported as a login failure, using the message as the tag.
            ErrorObj errorObj = new ErrorObj("8", null, CoreApplicationClass.getInstance().getContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
            multiStepLoginView.onLoginFailed(errorObj.getMessage(), errorObj);
        }
    }
}
