/*
 * Runs the app's OAuth and OpenID Connect sign-in on top of AppAuth. Discovery loads the provider
 * configuration from the identity base URL, and that step builds authState (used for
 * client-credentials tokens) and the authorization service. Interactive login, logout and token
 * refresh are started through OAuthCallbackActivity, and they report to the static resultListener;
 * the user session lives in refreshedAuthState. Callers must first get a ready instance through
 * getInstance, whose onGetInstance fires only once serviceConfiguration and authorizationService
 * exist, because every request method dereferences them. The static instance and the static
 * listener are shared by every caller, and the last writer wins.
 */
package com.obledor.android.core.utils.oauth;

import net.openid.appauth.ClientSecretBasic;
import net.openid.appauth.NoClientAuthentication;

import net.openid.appauth.Preconditions;

import net.openid.appauth.connectivity.ConnectionBuilder;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.browser.customtabs.CustomTabsIntent;

import net.openid.appauth.internal.Logger;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.obledor.android.core.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.core.utils.oauth.authorizationService.EbkAuthState;
import com.obledor.android.core.utils.oauth.authorizationService.EbkAuthorizationService;
import com.obledor.android.core.utils.oauth.authorizationService.EbkAuthorizationServiceConfiguration;
import com.obledor.android.core.utils.oauth.authorizationService.login.objects.LoginExtraParameters;
import com.obledor.android.core.utils.oauth.authorizationService.login.objects.RefreshTokenExtraParameters;
import com.obledor.android.core.utils.oauth.authorizationService.userInfo.GetUserInfoTaskCallback;
import com.obledor.android.core.utils.oauth.resultManager.OAuthCallbackActivity;
import com.obledor.android.core.utils.oauth.resultManager.OAuthRequestResultListener;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.CodeVerifierUtil;
import net.openid.appauth.TokenRequest;

/**
 * One object holds both token states: authState for client-credentials tokens and
 * refreshedAuthState for the signed-in user.
 */
public class AuthManager implements Serializable {
    /**
     * Receives "Bearer <token>" on success. After a failed user-session refresh it receives null.
     * When a client-credentials request returns no response it receives an empty string.
     */
    public interface GetBearerTokenCallback {
        void onGetBearerToken(String bearerToken);
    }

    /**
     * Either onGetInstance or onError is invoked, once discovery finishes, or directly when
     * validation fails or a ready instance already exists.
     */
    public interface GetInstanceCallBack {
        void onError(ErrorObj errorObj, String error);

        void onGetInstance(AuthManager authManager);
    }

    /**
     * Applied by createConnectionBuilder to every connection, so both discovery and token calls
     * give up after 15 s connecting or 10 s reading.
     */
    private static final int CONNECTION_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 10000;

    /**
     * Stays null until discovery succeeds, and getInstance treats a non-null value as "ready";
     * when discovery fails, onServiceConfigurationReady stores the null result.
     */
    public EbkAuthorizationServiceConfiguration serviceConfiguration;
    public EbkAuthorizationService authorizationService;
    /**
     * The shared instance: getInstance replaces it whenever it is missing or not ready, and error
     * paths set it to null so that a later call constructs and discovers again.
     */
    public static AuthManager instance;
    /**
     * The user's session. refreshToken and requestAuthToken set it; the listener wrapped by
     * performLogout and a failed code exchange clear it. getAuthState prefers it over authState.
     */
    public EbkAuthState refreshedAuthState = null;
    /**
     * Built from the discovered configuration and updated by every client-credentials response, so
     * buildBearerToken can reuse or refresh that token.
     */
    public EbkAuthState authState = null;
    /**
     * Static and overwritten by performAuthRequest, performLogout and refreshToken, so the
     * callbacks that come later (code exchange, user info, error intents) report to whichever
     * listener was set last.
     */
    public static OAuthRequestResultListener resultListener;
    /**
     * Passed into the authorization request's extra parameters, and returned as the user name when
     * a refresh succeeds.
     */
    public String loginHint;

    /**
     * Maps a refresh failure to a server error code and a text fragment. handleRefreshResult
     * compares the fragments case-insensitively in declaration order, and the first match wins;
     * for example, "invalid_grant" contains "invalid" and becomes AUTHENTICATION_ERROR with code
     * "28".
     */
    public enum AuthenticationErrorException {
        AUTHENTICATION_ERROR("28", "invalid"),
        OTP_AUTHENTICATION_NECESSARY("32", "otp"),
        LOCK_AUTHENTICATION("31", "lock"),
        NEED_CONSENTS("33", "consents"),
        OTHER("11", ""),
        NO_NETWORK("1009", "Network error"),
        LOCKED_USER("34", "user is locked");

        private final String text;
        private final String errorCode;

        AuthenticationErrorException(String errorCode, String text) {
            this.text = text;
            this.errorCode = errorCode;
        }

        /**
         * Static accessors that take the constant as an argument, because handleRefreshResult
         * reads the code and text through them.
         */
        public static String getErrorCode(AuthenticationErrorException e) {
            return e.errorCode;
        }

        public static String getText(AuthenticationErrorException e) {
            return e.text;
        }
    }

    /**
     * Without an explicit hint, keeps the current instance's login hint, or falls back to
     * CustomLogin's value when there is no instance yet.
     */
    public static void getInstance(GetInstanceCallBack getInstanceCallBack) {
        getInstance(getInstanceCallBack, instance != null ? instance.loginHint : CustomLogin.getValue());
    }

    /**
     * Validates the required configuration, then starts discovery. The result reaches the callback
     * through onServiceConfigurationReady and never through the constructor's return value.
     */
    public AuthManager(GetInstanceCallBack getInstanceCallBack) {
        ErrorObj error = null;
        SessionInformation sessionInformation = SessionInformation.getSingleton();
        Context context = CoreApplicationClass.getInstance().getContext();

        // The base URL is always required, while the redirect and post-logout URIs are checked
        // only when OAuth is enabled. Only the first missing key is reported, with code "27".
        if (sessionInformation.getOauthIdentityBaseUrl() == null || sessionInformation.getOauthIdentityBaseUrl().isEmpty()) {
            error = new ErrorObj("27", null, context.getString(R.string.error_necessary_configs_missing, "oauthIdentityBaseUrl"), null, false);
        } else if (SessionInformation.getSingleton().isOauthEnable()) {
            if (ConfigData.getOauthClientRedirectUri() == null || ConfigData.getOauthClientRedirectUri().isEmpty()) {
                error = new ErrorObj("27", null, context.getString(R.string.error_necessary_configs_missing, "oauthClientRedirectUri"), null, false);
            } else if (ConfigData.getOauthClientPostLogoutUri() == null || ConfigData.getOauthClientPostLogoutUri().isEmpty()) {
                error = new ErrorObj("27", null, context.getString(R.string.error_necessary_configs_missing, "oauthClientPostLogoutUri"), null, false);
            }
        }

        if (error != null) {
            if (getInstanceCallBack != null) {
                getInstanceCallBack.onError(error, error.getMessage());
            }
            // The error has already been reported, and returning here leaves serviceConfiguration
            // null, so the next getInstance call will not treat this object as ready.
            instance = null;
            return;
        }

        // The discovery URL appends two path segments to the issuer; for example, a base path
        // "/auth" becomes "/auth/.well-known/openid-configuration".
        String issuer = SessionInformation.getSingleton().getOauthIdentityBaseUrl();
        if (serviceConfiguration != null && authorizationService != null) {
            getInstanceCallBack.onGetInstance(this);
        } else {
            EbkAuthorizationServiceConfiguration.fetchFromUrl(
                    Uri.parse(issuer).buildUpon()
                            .appendPath(".well-known")
                            .appendPath("openid-configuration")
                            .build(),
                    (configuration, ex) -> onServiceConfigurationReady(getInstanceCallBack, configuration, ex),
                    createConnectionBuilder());
        }
    }

    /**
     * On success this creates authState and an authorization service that uses the same timeouts
     * and no-redirect connection as discovery, then hands the ready instance over. On failure it
     * reports the AuthorizationException's code and description, or code "27" naming
     * serviceConfiguration when there is no exception.
     */
    public final void onServiceConfigurationReady(GetInstanceCallBack getInstanceCallBack, EbkAuthorizationServiceConfiguration configuration, AuthorizationException ex) {
        serviceConfiguration = configuration;
        if (configuration != null) {
            authState = new EbkAuthState(configuration);
            DefaultConnectionBuilder builder = DefaultConnectionBuilder.INSTANCE;
            ConnectionBuilder connectionBuilder = createConnectionBuilder();
            Preconditions.checkNotNull(connectionBuilder, "connectionBuilder cannot be null");
            AppAuthConfiguration appAuthConfiguration = new AppAuthConfiguration.Builder().setConnectionBuilder(connectionBuilder).build();
            authorizationService = new EbkAuthorizationService(appAuthConfiguration);
            getInstanceCallBack.onGetInstance(this);
        } else {
            ErrorObj error;
            String message;
            if (ex != null) {
                error = new ErrorObj(String.valueOf(ex.code), null, ex.errorDescription, null, false);
                message = ex.errorDescription;
            } else {
                message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_necessary_configs_missing, "serviceConfiguration");
                error = new ErrorObj("27", null, message, null, false);
            }
            getInstanceCallBack.onError(error, message);
        }
    }

    /**
     * Forces a new discovery. The static instance must already be non-null, since its field is
     * cleared first. The replacement's callbacks are empty, so nobody is told when it becomes
     * ready, and it starts with a null loginHint.
     */
    public static void updateServiceConfiguration() {
        instance.serviceConfiguration = null;
        instance = new AuthManager(new GetInstanceCallBack() {
            @Override
            public void onError(ErrorObj errorObj, String error) {
            }

            @Override
            public void onGetInstance(AuthManager authManager) {
            }
        });
    }

    /**
     * When a ready instance exists, this updates its hint and calls back at once. Otherwise it
     * builds a new instance, whose callback fires when discovery ends, and sets the hint after
     * construction returns.
     */
    public static void getInstance(GetInstanceCallBack getInstanceCallBack, String loginHint) {
        if (instance != null && instance.serviceConfiguration != null) {
            instance.loginHint = loginHint;
            getInstanceCallBack.onGetInstance(instance);
            return;
        } else if (instance != null && instance.serviceConfiguration != null) {
            instance.loginHint = loginHint;
            getInstanceCallBack.onGetInstance(instance);
            return;
        }
        synchronized (AuthManager.class) {
            instance = new AuthManager(getInstanceCallBack);
            instance.loginHint = loginHint;
        }
    }

    /**
     * The next getInstance call therefore builds a new instance and repeats discovery.
     */
    public static void resetInstance() {
        instance = null;
    }

    /**
     * Chooses between three token paths. With no user session and no client token, it requests a
     * new client-credentials token. With a user session, it refreshes that session and sends null
     * on failure. Otherwise it refreshes the stored client token and falls back to a new
     * client-credentials request on failure.
     */
    public void buildBearerToken(GetBearerTokenCallback getBearerTokenCallback) {
        // No client secret configured: the program signs in as a public client (its client id and PKCE).
        ClientAuthentication clientAuthentication = ConfigData.getOAuthClientSecret() == null ? NoClientAuthentication.INSTANCE : new ClientSecretBasic(ConfigData.getOAuthClientSecret());

        // Example: with no session and an authState that has not yet received a token,
        // getAccessToken returns null and the client-credentials path runs.
        if (refreshedAuthState == null && (authState == null || authState.getAccessToken() == null)) {
            performClientCredentialsTokenRequest(clientAuthentication, getBearerTokenCallback);
            return;
        }
        if (refreshedAuthState != null) {
            // The forced-refresh flag is cleared before the call, so this call does not request a
            // refresh by itself.
            refreshedAuthState.setNeedsTokenRefresh(false);
            refreshedAuthState.performActionWithFreshTokens(authorizationService, clientAuthentication,
                    RefreshTokenExtraParameters.getParams(null, null),
                    (accessToken, idToken, ex) -> {
                        if (ex == null) {
                            if (accessToken == null || accessToken.isEmpty()) {
                                // An empty access token falls back to the ID token, giving "Bearer
                                // <idToken>".
                                accessToken = idToken;
                            }
                            // Checked again because the callback runs later, and logout or a
                            // failed code exchange may have cleared the field in between.
                            if (refreshedAuthState != null) {
                                refreshedAuthState.encryptAndStoreAuthStateObject();
                            }
                            getBearerTokenCallback.onGetBearerToken("Bearer " + accessToken);
                        } else {
                            // When a user-session refresh fails, a
                            // "showErrorMessageServiceNoSession" broadcast is sent. The callback
                            // then receives null.
                            try {
                                // A broadcast failure is only logged, so the callback below still
                                // receives null.
                                LocalBroadcastManager.getInstance(CoreApplicationClass.getInstance().getContext()).sendBroadcast(new Intent("showErrorMessageServiceNoSession"));
                            } catch (Exception e) {
                                LogUtils.e("AuthManager", e.getMessage());
                            }
                            getBearerTokenCallback.onGetBearerToken(null);
                        }
                    });
        } else {
            authState.setNeedsTokenRefresh(false);
            authState.performActionWithFreshTokens(authorizationService, clientAuthentication,
                    (accessToken, idToken, ex) -> {
                        if (ex == null) {
                            if (accessToken == null || accessToken.isEmpty()) {
                                accessToken = idToken;
                            }
                            getBearerTokenCallback.onGetBearerToken("Bearer " + accessToken);
                        } else {
                            // Any failed refresh of the client token is answered with a completely
                            // new client-credentials token.
                            performClientCredentialsTokenRequest(clientAuthentication, getBearerTokenCallback);
                        }
                    });
        }
    }

    /**
     * Requests an app token with grant type client_credentials and scope "Scope.Trusted". It needs
     * the discovered configuration and the authorization service, and sends the configured client
     * id, or "AndroidPhone" when none is set.
     */
    public final void performClientCredentialsTokenRequest(ClientAuthentication clientAuthentication, GetBearerTokenCallback getBearerTokenCallback) {
        String clientId = "AndroidPhone";
        TokenRequest.Builder builder = new TokenRequest.Builder(serviceConfiguration, ConfigData.getOAuthClientId() == null ? "AndroidPhone" : ConfigData.getOAuthClientId());
        Preconditions.checkNotEmpty("client_credentials", "grantType cannot be null or empty");
        builder.setGrantType("client_credentials");
        builder.setScope("Scope.Trusted");
        if (ConfigData.getOAuthClientId() != null) {
            clientId = ConfigData.getOAuthClientId();
        }
        Preconditions.checkNotEmpty(clientId, "clientId cannot be null or empty");
        builder.setClientId(clientId);
        TokenRequest request = builder.build();

        authorizationService.performTokenRequest(
                request,
                clientAuthentication,
                (tokenResponse, ex) -> {
                    // authState is updated before the callback, so a buildBearerToken call made
                    // from inside the callback already sees the new token.
                    authState.update(tokenResponse, ex);
                    if (tokenResponse != null) {
                        getBearerTokenCallback.onGetBearerToken("Bearer " + tokenResponse.accessToken);
                    } else {
                        // Failure is signalled by an empty string, not by null as on the
                        // user-session path.
                        getBearerTokenCallback.onGetBearerToken("");
                    }
                }
        );
    }

    /**
     * The user session wins over the client-credentials state whenever one exists.
     */
    public EbkAuthState getAuthState() {
        return refreshedAuthState == null ? authState : refreshedAuthState;
    }

    /**
     * Builds the end-session intent from the user session, with the configured post-logout URI and
     * the caller's extra properties. Without a session it reports code "27" to the static
     * listener, clears the shared instance and returns null, so resultListener must already be
     * set, as performLogout does.
     */
    public Intent getLogoutRequestIntent(Map<String, String> additionalEndProperties) {
        Intent intent;
        if (refreshedAuthState != null) {
            intent = authorizationService.getEndSessionRequestIntent(refreshedAuthState.createLogoutRequest(
                    ConfigData.getOauthClientPostLogoutUri(),
                    additionalEndProperties));
        } else {
            ErrorObj errorObj = new ErrorObj("27", null,
                    CoreApplicationClass.getInstance().getContext().getString(
                            R.string.error_necessary_configs_missing, "AuthState"), null, false);
            resultListener.onError(errorObj, errorObj.getMessage(), null);
            instance = null;
            intent = null;
        }
        return intent;
    }

    /**
     * Builds the interactive authorization-code request with PKCE, random state and nonce, prompt
     * "login", the scopes and the login-hint extras, and wraps it in a Custom Tab intent. Without
     * a configuration it reports code "27" and returns null.
     */
    public Intent getOAuthRequestIntent(Map<String, String> additionalProperties) {
        Intent intent;
        if (serviceConfiguration != null) {
            // Client id and response type fall back to "AndroidPhone" and "code" when they are not
            // configured.
            String clientId = ConfigData.getOAuthClientId() != null ? ConfigData.getOAuthClientId() : "AndroidPhone";
            String responseType = ConfigData.getOauthResponseType() != null ? ConfigData.getOauthResponseType() : "code";
            Uri redirectUri = Uri.parse(ConfigData.getOauthClientRedirectUri());
            Map<String, String> additionalParameters = new HashMap<>();
            String codeVerifier = null;
            String codeVerifierChallenge = null;
            String codeVerifierChallengeMethod = null;

            Preconditions.checkNotEmpty(clientId, "client ID cannot be null or empty");
            Preconditions.checkNotEmpty(responseType, "expected response type cannot be null or empty");
            Preconditions.checkNotNull(redirectUri, "redirect URI cannot be null or empty");

            // State and nonce are independent random values from CodeVerifierUtil, which guard
            // against replay of the redirect.
            String state = CodeVerifierUtil.generateRandomCodeVerifier();
            if (state != null) {
                Preconditions.checkNotEmpty(state, "state cannot be empty if defined");
            }

            String nonce = CodeVerifierUtil.generateRandomCodeVerifier();
            if (nonce != null) {
                Preconditions.checkNotEmpty(nonce, "nonce cannot be empty if defined");
            }

            Pattern PKCE_VERIFIER_CHAR_PATTERN = Pattern.compile("^[0-9a-zA-Z\\-\\.\\_\\~]{43,128}$");
            SecureRandom sr = new SecureRandom();
            // 64 random bytes in unpadded URL-safe Base64 give 86 characters from A–Z, a–z, 0–9,
            // "-" and "_". That is inside the 43–128 range that checkCodeVerifier enforces.
            byte[] randomBytes = new byte[64];
            sr.nextBytes(randomBytes);
            codeVerifier = Base64.encodeToString(randomBytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);

            if (codeVerifier != null) {
                CodeVerifierUtil.checkCodeVerifier(codeVerifier);
                try {
                    // The challenge is the URL-safe Base64 of the verifier's SHA-256 digest: 32
                    // bytes become 43 characters.
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    digest.update(codeVerifier.getBytes("ISO_8859_1"));
                    byte[] digestBytes = digest.digest();
                    codeVerifierChallenge = Base64.encodeToString(digestBytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                } catch (NoSuchAlgorithmException noSuchAlgorithm) {
                    Logger.errorWithStack(noSuchAlgorithm, "SHA-256 is not supported on this device! Using plain challenge");
                    // Without SHA-256, the verifier itself is sent as the challenge, and the
                    // method probed below then stays "plain".
                    codeVerifierChallenge = codeVerifier;
                } catch (UnsupportedEncodingException unsupportedEncoding) {
                    Logger.getInstance().log(6, null, "ISO-8859-1 encoding not supported on this device!", new Object[]{unsupportedEncoding});
                    throw new IllegalStateException("ISO-8859-1 encoding not supported", unsupportedEncoding);
                }

                // The method is chosen by probing SHA-256 again, so it matches how the challenge
                // was built above: "S256" when hashing worked, "plain" after the fallback.
                codeVerifierChallengeMethod = "plain";

                try {
                    MessageDigest.getInstance("SHA-256");
                    codeVerifierChallengeMethod = "S256";
                } catch (NoSuchAlgorithmException ignored) {
                    ;
                }
            }

            String scope = null;
            // Uses the configured scope list, or DefaultValues.DEFAULT_SCOPES when that list is
            // empty. Joining, splitting on runs of spaces and joining again collapses repeated
            // spaces; for example, ["openid", "profile  email"] becomes "openid profile email".
            String joinedScopes = TextUtils.join(" ", CollectionUtils.isEmpty(ConfigData.getOAuthScopeList()) ? DefaultValues.DEFAULT_SCOPES : ConfigData.getOAuthScopeList());
            // An empty joined string leaves the scope null, so the request carries no scope
            // parameter.
            if (!TextUtils.isEmpty(joinedScopes)) {
                String[] scopesArray = joinedScopes.split(" +");
                List<String> scopes = Arrays.asList(scopesArray == null ? new String[0] : scopesArray);
                scope = TextUtils.join(" ", scopes);
            }

            Preconditions.checkNotEmpty("login", "prompt must be null or non-empty");
            // Extra parameters come from the login hint and the caller's properties, and are
            // copied into an unmodifiable map for the request.
            Map<String, String> currentParameters = LoginExtraParameters.getParams(loginHint, additionalProperties);
            Map<String, String> resultAdditionalParameters = Collections.unmodifiableMap(new HashMap<>(currentParameters));

            AuthorizationRequest request = new AuthorizationRequest.Builder(serviceConfiguration, clientId, responseType, redirectUri)
                    .setPrompt("login")
                    .setScope(scope)
                    .setState(state)
                    .setNonce(nonce)
                    .setCodeVerifier(codeVerifier, codeVerifierChallenge, codeVerifierChallengeMethod)
                    .setAdditionalParameters(resultAdditionalParameters)
                    .build();
            // The Custom Tab comes from the authorization service's own builder, and a flag is
            // added to its intent before AppAuth wraps it.
            CustomTabsIntent builder = authorizationService.createCustomTabsIntentBuilder().build();
            builder.intent.addFlags(67108864);
            intent = authorizationService.getAuthorizationRequestIntent(request, builder);

        } else {
            ErrorObj errorObj = new ErrorObj("27", null,
                    CoreApplicationClass.getInstance().getContext().getString(
                            R.string.error_necessary_configs_missing, "AuthorizationService"), null, false);
            resultListener.onError(errorObj, errorObj.getMessage(), null);
            instance = null;
            intent = null;
        }

        return intent;
    }


    /**
     * Stores the listener and makes sure a ready instance exists, then starts
     * OAuthCallbackActivity in Authorization mode with the extra properties. Configuration errors
     * go straight to the listener.
     */
    public void performAuthRequest(OAuthRequestResultListener listener, Map<String, String> additionalProperties) {
        resultListener = listener;
        getInstance(new GetInstanceCallBack() {
            @Override
            public void onError(ErrorObj error, String message) {
                resultListener.onError(error, message, null);
            }

            @Override
            public void onGetInstance(AuthManager authManager) {
                // Guards the callback argument, reporting code "27" instead of starting the
                // activity.
                if (authManager == null) {
                    resultListener.onError(new ErrorObj("27", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_necessary_configs_missing, "Auth manager is null"), null, false), CoreApplicationClass.getInstance().getContext().getString(R.string.error_necessary_configs_missing, "Auth manager is null"), null);
                    return;
                }
                // Started from the application context, so the activity itself builds the intent
                // through the shared instance.
                CoreApplicationClass.getInstance().getContext().startActivity(OAuthCallbackActivity.newIntentToCallActivity(OAuthCallbackActivity.RequestType.Authorization, additionalProperties));
            }
        });
    }

    /**
     * Wraps the caller's listener so that both success and error clear this object's user session
     * before forwarding. It then starts the activity in Logout mode, without going through
     * getInstance.
     */
    public void performLogout(OAuthRequestResultListener listener, Map<String, String> additionalProperties) {
        resultListener = new OAuthRequestResultListener() {
            @Override
            public void onError(ErrorObj errorObj, String error, AuthorizationException ex) {
                refreshedAuthState = null;
                listener.onError(errorObj, error, ex);
            }

            @Override
            public void onSuccess(String userName, String bearerToken) {
                refreshedAuthState = null;
                listener.onSuccess(userName, bearerToken);
            }
        };
        CoreApplicationClass.getInstance().getContext().startActivity(OAuthCallbackActivity.newIntentToCallActivity(OAuthCallbackActivity.RequestType.Logout, additionalProperties));
    }

    /**
     * Refreshes a user session from a stored refresh token, passing totalProtections and the extra
     * properties as refresh parameters. It needs a refresh token, a configuration and a service;
     * without them it reports code "28" with the generic server message.
     */
    public void refreshToken(int totalProtections, String refreshToken, OAuthRequestResultListener oAuthRequestResultListener, Map<String, String> additionalProperties) {
        resultListener = oAuthRequestResultListener;
        if (refreshToken == null || serviceConfiguration == null || authorizationService == null) {
            ErrorObj errorObj = new ErrorObj("28", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
            if (resultListener != null) {
                resultListener.onError(errorObj, errorObj.getMessage(), null);
            }
            return;
        }

        // Replaces any earlier user session with a state built only from this refresh token.
        refreshedAuthState = EbkAuthState.getNewState(refreshToken, serviceConfiguration);
        // No client secret configured: the program signs in as a public client (its client id and PKCE).
        ClientAuthentication clientAuthentication = ConfigData.getOAuthClientSecret() == null ? NoClientAuthentication.INSTANCE : new ClientSecretBasic(ConfigData.getOAuthClientSecret());
        refreshedAuthState.performActionWithFreshTokens(authorizationService, clientAuthentication, RefreshTokenExtraParameters.getParams(totalProtections, additionalProperties),
                (accessToken, idToken, ex) -> handleRefreshResult(additionalProperties, accessToken, idToken, ex));
    }

    /**
     * Maps a refresh failure to an AuthenticationErrorException. The checks run in this order:
     * error code 2, then error code 3 with a description starting with "network", then the exact
     * phrase "The user is locked", then a text-fragment lookup. A message such as "Account lock"
     * therefore maps to LOCK_AUTHENTICATION. If there is no error and no access token, no listener
     * is called.
     */
    public final void handleRefreshResult(Map<String, String> additionalProperties, String accessToken, String idToken, AuthorizationException ex) {
        if (ex != null) {
            String originalErrorMessage = ex.error;
            final int errorCode = ex.code;
            AuthenticationErrorException authErrorException;
            if (errorCode == 2) {
                authErrorException = AuthenticationErrorException.AUTHENTICATION_ERROR;
            } else if (errorCode == 3 && ex.errorDescription != null && ex.errorDescription.toLowerCase().startsWith("network")) {
                authErrorException = AuthenticationErrorException.NO_NETWORK;
            } else if (originalErrorMessage != null && originalErrorMessage.contains("The user is locked")) {
                authErrorException = AuthenticationErrorException.LOCKED_USER;
            } else if (!TextUtils.isEmpty(originalErrorMessage)) {
                authErrorException = AuthenticationErrorException.OTHER;
                for (AuthenticationErrorException exception : AuthenticationErrorException.values()) {
                    if (originalErrorMessage.toLowerCase().contains(AuthenticationErrorException.getText(exception).toLowerCase())) {
                        authErrorException = exception;
                        break;
                    }
                }
            } else {
                authErrorException = AuthenticationErrorException.OTHER;
            }

            // OTP and consent requirements are answered by starting a new interactive
            // authorization with the same listener and properties instead of reporting an error.
            if (Arrays.asList(AuthenticationErrorException.OTP_AUTHENTICATION_NECESSARY, AuthenticationErrorException.NEED_CONSENTS).contains(authErrorException)) {
                // Request authentication code
                performAuthRequest(resultListener, additionalProperties);
            } else {
                // The error code comes from the mapped constant, for example "31" for
                // LOCK_AUTHENTICATION, while the raw error string is passed along as the message.
                resultListener.onError(new ErrorObj(AuthenticationErrorException.getErrorCode(authErrorException), null, ex.errorDescription, null, false), originalErrorMessage, ex);
            }
        } else if (accessToken != null && resultListener != null) {
            // The login hint is reported as the user name, because a refresh returns no user
            // information.
            resultListener.onSuccess(loginHint, "Bearer " + accessToken);
        }
    }

    /**
     * Exchanges the authorization code from the redirect for tokens, reusing the client id,
     * redirect URI, code verifier and nonce of the original request. It throws
     * IllegalStateException before any network call when there is no code or no redirect URI. On
     * success it continues with requestUserInfo; on failure it reports to the static listener.
     */
    public void requestAuthToken(final AuthorizationResponse authorizationResponse, final GetUserInfoTaskCallback listener) {
        // No client secret configured: the program signs in as a public client (its client id and PKCE).
        ClientAuthentication clientAuthentication = ConfigData.getOAuthClientSecret() == null ? NoClientAuthentication.INSTANCE : new ClientSecretBasic(ConfigData.getOAuthClientSecret());
        // With no session yet, the client-credentials state object itself becomes the session, so
        // later updates change authState too.
        if (refreshedAuthState == null) {
            refreshedAuthState = authState;
        }
        refreshedAuthState.setServiceConfiguration(serviceConfiguration);
        refreshedAuthState.update(authorizationResponse, null);

        // Builds the code exchange token request from the authorization response
        Map additionalExchangeParameters = Collections.EMPTY_MAP;
        Preconditions.checkNotNull(additionalExchangeParameters, "additionalExchangeParameters cannot be null");
        String authorizationCode = authorizationResponse.authorizationCode;
        if (authorizationCode == null) {
            throw new IllegalStateException("authorizationCode not available for exchange request");
        }
        AuthorizationRequest authorizationRequest = authorizationResponse.request;
        AuthorizationServiceConfiguration configuration = authorizationRequest.configuration;
        String clientId = authorizationRequest.clientId;
        Preconditions.checkNotEmpty(clientId, "clientId cannot be null or empty");
        new LinkedHashMap<>();
        Preconditions.checkNotEmpty("authorization_code", "grantType cannot be null or empty");
        Uri redirectUri = authorizationRequest.redirectUri;
        if (redirectUri != null) {
            Preconditions.checkNotNull(redirectUri.getScheme(), "redirectUri must have a scheme");
        }
        String codeVerifier = authorizationRequest.codeVerifier;
        if (codeVerifier != null) {
            CodeVerifierUtil.checkCodeVerifier(codeVerifier);
        }
        Preconditions.checkNotEmpty(authorizationCode, "authorization code must not be empty");
        Map<String, String> checkedParameters = additionalExchangeParameters;
        String requestNonce = authorizationRequest.nonce;
        // An empty nonce is sent as null, so no nonce is added to the token request.
        String nonce = TextUtils.isEmpty(requestNonce) ? null : requestNonce;
        if (redirectUri == null) {
            throw new IllegalStateException("no redirect URI specified on token request for code exchange");
        }

        authorizationService.performTokenRequest(
                new TokenRequest.Builder(configuration, clientId).setNonce(nonce).setGrantType("authorization_code").setRedirectUri(redirectUri)
                        .setAuthorizationCode(authorizationCode).setCodeVerifier(codeVerifier).setAdditionalParameters(checkedParameters).build(),
                clientAuthentication,
                (tokenResponse, ex) -> {
                    // The state is stored and listener.onTaskCompleted(null) is called on both
                    // outcomes, before the next step is chosen.
                    refreshedAuthState.update(tokenResponse, ex);
                    refreshedAuthState.encryptAndStoreAuthStateObject();
                    listener.onTaskCompleted(null);
                    if (tokenResponse != null) {
                        requestUserInfo();
                    } else {
                        // A failed exchange drops the session. An error is reported only when an
                        // exception is present, and the Custom Tab connection is released.
                        refreshedAuthState = null;
                        if (ex != null) {
                            ErrorObj errorObj = new ErrorObj(String.valueOf(ex.code), null, ex.errorDescription, null, false);
                            resultListener.onError(errorObj, ex.error, ex);
                        }
                        if (authorizationService.getCustomTabManager() != null && authorizationService.getCustomTabManager().getClient() != null) {
                            authorizationService.getCustomTabManager().dispose();
                        }
                    }
                }
        );
    }

    /**
     * Fetches user information for the session and reports the user name with the bearer token. It
     * builds the token string before the request from the session's access token. When there is no
     * configuration it reports success at once with a null user name.
     */
    public final void requestUserInfo() {
        String accessToken = refreshedAuthState.getAccessToken();
        String bearerToken = "Bearer " + accessToken;
        if (serviceConfiguration != null) {
            authorizationService.getUserInfo(refreshedAuthState.createUserInfoRequest(), info -> {
                // Releases the Custom Tab connection before the result is handled, whatever the
                // result is.
                if (authorizationService.getCustomTabManager() != null && authorizationService.getCustomTabManager().getClient() != null) {
                    authorizationService.getCustomTabManager().dispose();
                }

                if (info == null) {
                    Context context = CoreApplicationClass.getInstance().getContext();
                    // A missing response is reported with code "11" and the generic server error
                    // message.
                    ErrorObj errorObj = new ErrorObj("11", null, context.getString(R.string.error_generic_server_error_message), null, false);
                    resultListener.onError(errorObj, context.getString(R.string.error_generic_server_error_message), null);
                } else {
                    // Any identity-provider value other than "local" is saved through ConfigData.
                    if (info.getIDP() != null && !info.getIDP().equals("local")) {
                        ConfigData.setExternalProviderId(info.getIDP());
                    }

                    // The alias is preferred; an empty alias falls back to the user name.
                    String userName = info.getUserAlias();
                    if (TextUtils.isEmpty(userName)) {
                        userName = info.getUserName();
                    }
                    resultListener.onSuccess(userName, bearerToken);
                }
            });
        } else {
            resultListener.onSuccess(null, bearerToken);
        }
    }

    /**
     * Opens one HttpURLConnection per request with the class timeouts. Redirects are not followed,
     * so a redirect response reaches AppAuth unchanged rather than being chased to a new location.
     */
    public static ConnectionBuilder createConnectionBuilder() {
        return uri -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(CONNECTION_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setInstanceFollowRedirects(false);
            return connection;
        };
    }
}
