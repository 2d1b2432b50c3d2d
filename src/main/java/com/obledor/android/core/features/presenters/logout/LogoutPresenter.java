/*
 * Presenter that logs a user out from the middleware and, when the session has OAuth enabled, from
 * the OAuth authorization server, forwarding outcomes to the LogoutView. doLogout starts the
 * middleware logout first and the OAuth logout second, and the OAuth step runs even when the
 * middleware step rejected a null input. Middleware results arrive through the
 * LogoutModel.LogoutListener callbacks implemented here, while OAuth results are handled in
 * anonymous listeners.
 */
package com.obledor.android.core.features.presenters.logout;

import app.network.callbacks.LogoutModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.logout.LogoutView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.logout.LogoutInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;
import com.obledor.android.core.utils.oauth.AuthManager;
import com.obledor.android.core.utils.oauth.resultManager.OAuthRequestResultListener;
import com.obledor.android.core.CoreApplicationClass;

import moxy.InjectViewState;

import net.openid.appauth.AuthorizationException;

import retrofit2.Response;

@InjectViewState
public class LogoutPresenter<T extends LogoutView> extends BasePresenter<T> implements LogoutModel.LogoutListener {
    private static final String TAG = "LogoutPresenter";

    /**
     * Starts the same two logouts but sends no extra parameters to the OAuth logout.
     */
    @Deprecated
    public void doLogout(BaseInput input) {
        callMWLogout(input);
        callOAuthLogout(null);
    }

    public void doLogout(LogoutInput input) {
        callMWLogout(input);
        callOAuthLogout(input);
    }

    /**
     * A null input is reported to the view as an invalid-input failure with error code "5" instead
     * of reaching LogoutModel.
     */
    private void callMWLogout(BaseInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onLogoutFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        new LogoutModel(this).logout(input);
    }

    private void callOAuthLogout(LogoutInput logoutInput) {
        if (SessionInformation.getSingleton().isOauthEnable()) {
            AuthManager.getInstance(new AuthManager.GetInstanceCallBack() {

                @Override
                public void onGetInstance(AuthManager authManager) {
                    // After a successful OAuth logout the service configuration is refreshed only
                    // when mTLS configurations exist; OAuth logout errors are ignored and never
                    // reach the view.
                    OAuthRequestResultListener oAuthRequestResultListener = new OAuthRequestResultListener() {
                        @Override
                        public void onSuccess(String message, String additionalData) {
                            if (ConfigData.getMtlsConfigurations() != null) {
                                AuthManager.updateServiceConfiguration();
                            }
                        }

                        @Override
                        public void onError(ErrorObj errorObj, String message, AuthorizationException originalException) {
                            // Nothing to do
                        }
                    };
                    authManager.performLogout(oAuthRequestResultListener, logoutInput != null ? logoutInput.getExtraParameters() : null);
                }

                // Failure to obtain the AuthManager instance is reported to the view as a logout
                // failure.
                @Override
                public void onError(ErrorObj error, String message) {
                    getViewState().onLogoutFailed(message, error);
                }
            });
        }
    }

    @Override
    public void onLogoutFailed(String message, ErrorObj error) {
        getViewState().onLogoutFailed(message, error);
    }

    /**
     * Passes the response body to the view, or null when no response object arrived.
     */
    @Override
    public void onLogoutSuccess(Response<ResponseLogout> output) {
        if (output != null) {
            getViewState().onLogoutSuccess(output.body());
        } else {
            getViewState().onLogoutSuccess(null);
        }
    }
}
