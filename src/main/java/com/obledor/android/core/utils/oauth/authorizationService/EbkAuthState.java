/*
 * Wraps the AppAuth state so it carries a custom service configuration, and persists that state
 * encrypted. encryptAndStoreAuthStateObject serializes the state and encrypts it with a key chosen
 * by whether fingerprint hardware is present. It then saves the ciphertext in ConfigData.
 * getNewAuthState decrypts that same value with the same key choice and hands the result to a
 * callback, from which getNewState or jsonDeserialize can rebuild the state. The logout and
 * user-info request builders read the configuration through the overridden getter.
 */
package com.obledor.android.core.utils.oauth.authorizationService;

import com.github.ajalt.reprint.core.Reprint;

import net.openid.appauth.CodeVerifierUtil;
import net.openid.appauth.Preconditions;

import android.net.Uri;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.NewKeyStoreHelper;
import com.obledor.android.core.utils.oauth.authorizationService.login.objects.LogoutExtraParameters;
import com.obledor.android.core.utils.oauth.authorizationService.userInfo.objects.GetUserInfoRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.EndSessionRequest;
import net.openid.appauth.TokenResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class EbkAuthState extends AuthState {

    /**
     * Kept next to the parent's configuration so getAuthorizationServiceConfiguration can fall
     * back to it; jsonDeserialize sets it again after replaying the saved responses.
     */
    public EbkAuthorizationServiceConfiguration serviceConfiguration;

    public EbkAuthState(AuthorizationServiceConfiguration authServiceConfiguration) {
        super(authServiceConfiguration);
        this.serviceConfiguration = (EbkAuthorizationServiceConfiguration) authServiceConfiguration;
        // Every newly built state is marked as needing a token refresh, including the empty one
        // getNewState returns on a parse failure.
        this.setNeedsTokenRefresh(true);
    }

    public static void deleteStoredData() {

        NewKeyStoreHelper keyStoreHelper = NewKeyStoreHelper.getInstance();
        // Only the fingerprint-bound key is deleted; DEFAULT_KEY and the ciphertext saved in
        // ConfigData stay in place.
        if (keyStoreHelper.keyExists(KeyStoreType.FINGERPRINT_OAUTH_KEY)) {
            keyStoreHelper.deleteKey(KeyStoreType.FINGERPRINT_OAUTH_KEY);
        }
    }

    public static void getNewAuthState(NewKeyStoreHelper.KeyStoreHelperEncryptInterface callbackAuthStateReady) {
        // This must match the key choice in encryptAndStoreAuthStateObject, or the value is
        // decrypted with a different key than the one that encrypted it.
        KeyStoreType keyStoreType = Reprint.isHardwarePresent() ? KeyStoreType.FINGERPRINT_OAUTH_KEY : KeyStoreType.DEFAULT_KEY;
        String string = ConfigData.getOAuthBiometricRefreshToken();
        // The outcome arrives through the callback, not as a return value.
        NewKeyStoreHelper.getInstance().decryptLongData(string, callbackAuthStateReady, keyStoreType);
    }

    public static EbkAuthState getNewState(String jsonStr, EbkAuthorizationServiceConfiguration serviceConfiguration) {

        EbkAuthState ebkAuthState = null;
        try {
            ebkAuthState = jsonDeserialize(jsonStr, serviceConfiguration);
        } catch (JSONException e) {
            ebkAuthState = new EbkAuthState(serviceConfiguration);
        }

        return ebkAuthState;
    }

    public static EbkAuthState jsonDeserialize(String jsonStr, EbkAuthorizationServiceConfiguration serviceConfiguration) throws JSONException {
        if (jsonStr == null) {
            jsonStr = new JSONObject().put("jsonStr", jsonStr).toString();
        }
        AuthState authState = AuthState.jsonDeserialize(new JSONObject(jsonStr));

        // A new instance is built because AuthState.jsonDeserialize returns the library type; the
        // saved responses are replayed into it.
        EbkAuthState state = new EbkAuthState(serviceConfiguration);

        AuthorizationResponse authResponse = authState.getLastAuthorizationResponse();
        TokenResponse tokenResponse = authState.getLastTokenResponse();

        if (authResponse != null) {
            // The authorization response is applied before the token response, so the token data
            // is the last update.
            state.update(authResponse, null);
        }

        if (tokenResponse != null) {
            // A refresh may return no new refresh token; keep the one the stored state still holds.
            if (tokenResponse.refreshToken == null && authState.getRefreshToken() != null) {
                tokenResponse = new TokenResponse.Builder(tokenResponse.request)
                        .setTokenType(tokenResponse.tokenType)
                        .setAccessToken(tokenResponse.accessToken)
                        .setAccessTokenExpirationTime(tokenResponse.accessTokenExpirationTime)
                        .setIdToken(tokenResponse.idToken)
                        .setRefreshToken(authState.getRefreshToken())
                        .setScope(tokenResponse.scope)
                        .setAdditionalParameters(tokenResponse.additionalParameters)
                        .build();
            }
            state.update(tokenResponse, null);
        }

        // The configuration is set after both updates so the field holds the custom configuration
        // whatever the updates did.
        state.setServiceConfiguration(serviceConfiguration);

        return state;
    }

    public EndSessionRequest createLogoutRequest(String postLogoutSchemeWithHost, Map<String, String> additionalParameters) {

        // Through the override below, this is the parent's configuration when it has the custom
        // type, and otherwise the field.
        EbkAuthorizationServiceConfiguration configuration = (EbkAuthorizationServiceConfiguration) this.getAuthorizationServiceConfiguration();
        if (configuration != null) {
            Map<String, String> mapPar = new HashMap<>();
            // A random code-verifier string is used as the logout state value.
            String state = CodeVerifierUtil.generateRandomCodeVerifier();
            if (state != null) {
                Preconditions.checkNotEmpty(state, "state must not be empty");
            }

            String idToken = getIdToken();
            if (idToken != null) {
                // An empty id token is rejected here, while a null one skips the check.
                Preconditions.checkNotEmpty(idToken, "idTokenHint must not be empty");
            }

            Uri postLogoutUri = Uri.parse(postLogoutSchemeWithHost);
            // The extra parameters go through LogoutExtraParameters and are then copied into an
            // unmodifiable map for the request.
            Map<String, String> values = LogoutExtraParameters.getParams(additionalParameters);

            return new EndSessionRequest.Builder(configuration).setIdTokenHint(idToken).setPostLogoutRedirectUri(postLogoutUri)
                    .setState(state).setAdditionalParameters(Collections.unmodifiableMap(new HashMap<>(values))).build();

        } else {
            // Callers must handle null when no configuration is available.
            return null;
        }
    }

    public GetUserInfoRequest createUserInfoRequest() {
        // The access token is sent as a Bearer authorization header to the configuration's
        // user-info endpoint.
        String header = "Bearer " + getAccessToken();
        EbkAuthorizationServiceConfiguration configuration = (EbkAuthorizationServiceConfiguration) this.getAuthorizationServiceConfiguration();
        if (configuration != null) {
            return new GetUserInfoRequest(configuration.getUserInfoEndpoint(), header);
        } else {
            return null;
        }
    }

    public void encryptAndStoreAuthStateObject() {
        // Nothing is stored unless the fingerprint credential is active.
        if (DataCacheData.isCredentialActive(CredentialType.FINGERPRINT)) {
            final NewKeyStoreHelper keyStoreHelper = NewKeyStoreHelper.getInstance();
            final String serializedState = jsonSerializeString();
            final KeyStoreType type = Reprint.isHardwarePresent() ? KeyStoreType.FINGERPRINT_OAUTH_KEY : KeyStoreType.DEFAULT_KEY;
            if (type == KeyStoreType.FINGERPRINT_OAUTH_KEY) {
                // With fingerprint hardware present, the default key is deleted so that only the
                // fingerprint-bound key is used.
                keyStoreHelper.deleteKey(KeyStoreType.DEFAULT_KEY);
            }
            keyStoreHelper.encryptLongData(serializedState, new NewKeyStoreHelper.KeyStoreHelperEncryptInterface() {
                @Override
                public void onAuthenticateRequiredWithSuccess() {
                    // When the key needs user authentication, the same serialized state is
                    // encrypted again through the fingerprint path. This callback is reused there,
                    // so success still reaches onEncryptSuccessResult.
                    keyStoreHelper.encryptForFingerprintKeyStore(serializedState, this, type);
                }

                @Override
                public void onEncryptSuccessResult(String encryptedToken) {
                    // This is the value that getNewAuthState later reads and decrypts.
                    ConfigData.setOAuthBiometricRefreshToken(encryptedToken);
                }

            }, type);
        }
    }

    @Override
    public AuthorizationServiceConfiguration getAuthorizationServiceConfiguration() {
        AuthorizationServiceConfiguration config = super.getAuthorizationServiceConfiguration();
        // Falls back to the field when the parent holds null or a plain AppAuth configuration, so
        // the casts in the request builders get the custom type whenever the field holds one.
        if (!(config instanceof EbkAuthorizationServiceConfiguration)) {
            return this.serviceConfiguration;
        }
        return config;
    }

    public void setServiceConfiguration(EbkAuthorizationServiceConfiguration serviceConfiguration) {
        this.serviceConfiguration = serviceConfiguration;
    }
}
