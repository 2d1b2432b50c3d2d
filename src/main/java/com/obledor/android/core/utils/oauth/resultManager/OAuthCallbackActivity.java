/*
 * Bridges an authorization or logout request through an activity result. newIntentToCallActivity
 * stores the request type code in the intent, with the extra parameters as Gson JSON. onCreate
 * restores them into the requestType and extraParameters fields and fetches AuthManager
 * asynchronously. It then launches the matching intent with startActivityForResult, using the type
 * code as the request code. onActivityResult turns that code back into a RequestType, reports
 * success or an ErrorObj through the static AuthManager.resultListener, and finishes. When
 * AuthManager cannot be obtained, both callbacks report through that listener, if it is set, and
 * finish.
 */
package com.obledor.android.core.utils.oauth.resultManager;

import net.openid.appauth.Preconditions;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obledor.android.core.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.utils.oauth.AuthManager;

import java.util.Map;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts an authorization or logout flow, receives its result in onActivityResult, and reports the
 * outcome to AuthManager.resultListener before finishing.
 */
public class OAuthCallbackActivity extends Activity {
    /**
     * Set in onCreate before AuthManager is requested and read inside its callback, so the
     * callback sees the restored type.
     */
    public RequestType requestType;
    /**
     * Null when the starting intent carried no extra parameters; passed as it is to AuthManager.
     */
    public Map<String, String> extraParameters;

    /**
     * Builds the launch intent from the application context. That is why FLAG_ACTIVITY_NEW_TASK is
     * added: Android requires it when an activity is started outside an activity context. A null
     * map leaves the parameters extra out entirely, so onCreate keeps extraParameters null.
     */
    public static Intent newIntentToCallActivity(RequestType requestType, Map<String, String> extraParameters) {
        Intent intent = new Intent(CoreApplicationClass.getInstance().getContext(), OAuthCallbackActivity.class);

        intent.putExtra("oauhtRequestType", RequestType.toCode(requestType));

        if (extraParameters != null) {
            String serialized = new Gson().toJson(extraParameters);
            intent.putExtra("oauhtExtraParameters", serialized);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, which maps to Authorization; any code other
        // than 0, 1 or -1 maps to Unknown.
        requestType = RequestType.valueOf(extras.getInt("oauhtRequestType"));
        if(extras.get("oauhtExtraParameters") != null) {
            String serialized = extras.getString("oauhtExtraParameters");
            // The type token supplies the generic map type, so the JSON object written by
            // newIntentToCallActivity comes back as a map of string keys to string values.
            extraParameters = new Gson().fromJson(serialized, (new ExtraParametersTypeToken()).getType());
        }

        // Each branch below ends by either starting the intent that AuthManager builds or
        // finishing the activity.
        AuthManager.getInstance(new AuthManager.GetInstanceCallBack() {
            @Override
            public void onGetInstance(AuthManager instance) {
                Intent intent = null;

                if (instance != null) {

                    switch (requestType) {
                        case Authorization:
                            intent = instance.getOAuthRequestIntent(extraParameters);
                            break;
                        case Logout:
                            intent = instance.getLogoutRequestIntent(extraParameters);
                            break;
                        // Unknown leaves intent null, so the activity finishes without telling the
                        // listener.
                        case Unknown:
                            break;
                    }
                } else {
                    OAuthRequestResultListener resultListener = AuthManager.resultListener;
                    if (resultListener != null) {
                        // Reports code "27". The same formatted message, built from the
                        // config-missing string resource, serves as the ErrorObj description and
                        // as the message argument.
                        ErrorObj errorObj = new ErrorObj("27", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_necessary_configs_missing, "Auth manager is null"), null, false);
                        resultListener.onError(errorObj, CoreApplicationClass.getInstance().getContext().getString(R.string.error_necessary_configs_missing, "Auth manager is null"), null);
                    }
                }

                if (intent != null) {
                    // The request code is the type's code, 0 for Authorization and 1 for Logout,
                    // which onActivityResult maps back through RequestType.valueOf.
                    startActivityForResult(intent, RequestType.toCode(requestType));
                } else {
                    finish();
                }
            }

            @Override
            public void onError(ErrorObj error, String errorMessage) {
                OAuthRequestResultListener resultListener = AuthManager.resultListener;
                if (resultListener != null) {
                    resultListener.onError(error, errorMessage, null);
                }
                finish();
            }

        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        // AuthManager is requested again here, and the result is processed only once it arrives.
        AuthManager.getInstance(new AuthManager.GetInstanceCallBack() {
            @Override
            public void onGetInstance(AuthManager instance) {
                if (instance != null) {
                    // Maps the code given in onCreate back to a type; a request code other than 0
                    // or 1 becomes Unknown, and that case does nothing.
                    switch (RequestType.valueOf(requestCode)) {
                        case Authorization:
                            Intent intent = data;
                            // A null result intent for Authorization throws here instead of being
                            // reported to the listener.
                            Preconditions.checkNotNull(intent, "dataIntent must not be null");

                            AuthorizationResponse authResp;
                            // A missing response extra yields null, while an extra that holds
                            // unparsable JSON throws IllegalArgumentException out of the callback.
                            if (!intent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
                                authResp = null;
                            } else {
                                try {
                                    String responseJson = intent.getStringExtra("net.openid.appauth.AuthorizationResponse");
                                    authResp = AuthorizationResponse.jsonDeserialize(new JSONObject(responseJson));
                                } catch (JSONException e) {
                                    throw new IllegalArgumentException("Intent contains malformed auth response", e);
                                }
                            }

                            AuthorizationException authEx = null;
                            if (data.hasExtra("net.openid.appauth.AuthorizationException")) {
                                try {
                                    String exceptionJson = data.getStringExtra("net.openid.appauth.AuthorizationException");
                                    // An empty exception string fails this check before any JSON
                                    // parsing is attempted.
                                    Preconditions.checkNotEmpty(exceptionJson, "jsonStr cannot be null or empty");
                                    authEx = AuthorizationException.fromJson(new JSONObject(exceptionJson));
                                } catch (JSONException e) {
                                    throw new IllegalArgumentException("Intent contains malformed exception data", e);
                                }
                            }

                            // The response wins when both extras are present, and the exception is
                            // then not reported. The activity finishes only after the token
                            // request's callback runs, and that callback's argument is ignored
                            // here.
                            if (authResp != null) {
                                // authorization completed
                                instance.requestAuthToken(authResp, info -> finish());
                            } else if (authEx != null) {
                                ErrorObj error = null;

                                // these two library error codes are reported with code 29
                                if (AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code == authEx.code || AuthorizationException.AuthorizationRequestErrors.ACCESS_DENIED.code == authEx.code)
                                    error = new ErrorObj("29", null, authEx.errorDescription, null, false);
                                else
                                    error = new ErrorObj(String.valueOf(authEx.code), null, authEx.errorDescription, null, false);

                                // The short error string becomes the message argument, and the
                                // original AuthorizationException is passed along for callers that
                                // need its details.
                                AuthManager.resultListener.onError(error, authEx.error, authEx);
                                finish();
                            }
                            break;
                        case Logout:
                            // Logout reports success with a null name and id, whatever resultCode
                            // says.
                            AuthManager.resultListener.onSuccess(null,null);
                            finish();
                            break;
                        case Unknown:
                            break;
                    }
                } else {
                    OAuthRequestResultListener resultListener = AuthManager.resultListener;
                    if (resultListener != null) {
                        ErrorObj errorObj = new ErrorObj("27", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_necessary_configs_missing, "Auth manager is null"), null, false);
                        resultListener.onError(errorObj, CoreApplicationClass.getInstance().getContext().getString(R.string.error_necessary_configs_missing, "Auth manager is null"), null);
                    }
                    finish();
                }
            }

            @Override
            public void onError(ErrorObj error, String errorMessage) {
                OAuthRequestResultListener resultListener = AuthManager.resultListener;
                if (resultListener != null) {
                    resultListener.onError(error, errorMessage, null);
                }
                finish();
            }
        });
    }

    /**
     * Request types whose integer codes travel in the launch intent and double as activity request
     * codes.
     */
    public enum RequestType {
        Authorization(0),
        Logout(1),
        Unknown(-1);
        private int type;

        private RequestType(int type) {
            this.type = type;
        }

        public static int toCode(RequestType requestType) {
            return requestType.type;
        }

        /**
         * Overloads the enum's built-in valueOf(String) with a linear search over the codes; 1
         * returns Logout and 5 returns Unknown.
         */
        public static RequestType valueOf(int value) {
            for (RequestType format : RequestType.values()) {
                if (format.type == value) {
                    return format;
                }
            }
            return RequestType.Unknown;
        }
    }
}
