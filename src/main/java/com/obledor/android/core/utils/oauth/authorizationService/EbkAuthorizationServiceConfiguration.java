package com.obledor.android.core.utils.oauth.authorizationService;

import android.net.Uri;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.AuthorizationServiceDiscovery;
import net.openid.appauth.connectivity.ConnectionBuilder;

import org.json.JSONException;

/**
 * The identity server's configuration read from its discovery document, with the end-session
 * endpoint taken from EbkAuthorizationServiceDiscovery and the user-info endpoint the program
 * calls after sign-in.
 */
public class EbkAuthorizationServiceConfiguration extends AuthorizationServiceConfiguration {

    /**
     * Told the configuration read, as an EbkAuthorizationServiceConfiguration; it also serves as
     * the library's callback, which it turns into that.
     */
    public interface RetrieveConfigurationCallback extends AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
        void onFetchConfigurationCompleted(EbkAuthorizationServiceConfiguration configuration, AuthorizationException ex);

        @Override
        default void onFetchConfigurationCompleted(AuthorizationServiceConfiguration configuration, AuthorizationException ex) {
            if (configuration == null || configuration.discoveryDoc == null) {
                onFetchConfigurationCompleted((EbkAuthorizationServiceConfiguration) null, ex);
                return;
            }
            try {
                onFetchConfigurationCompleted(new EbkAuthorizationServiceConfiguration(new EbkAuthorizationServiceDiscovery(configuration.discoveryDoc.docJson)), null);
            } catch (JSONException | AuthorizationServiceDiscovery.MissingArgumentException e) {
                onFetchConfigurationCompleted((EbkAuthorizationServiceConfiguration) null, AuthorizationException.fromTemplate(AuthorizationException.GeneralErrors.INVALID_DISCOVERY_DOCUMENT, e));
            }
        }
    }

    public EbkAuthorizationServiceConfiguration(AuthorizationServiceDiscovery discoveryDoc) {
        super(discoveryDoc);
    }

    public String getUserInfoEndpoint() {
        Uri endpoint = discoveryDoc != null ? discoveryDoc.getUserinfoEndpoint() : null;
        return endpoint != null ? endpoint.toString() : null;
    }

    /**
     * Reads the discovery document at discoveryUri with the given connection builder; the callback
     * gets the configuration, or null and the exception when it cannot be read.
     */
    public static void fetchFromUrl(Uri discoveryUri, RetrieveConfigurationCallback callback, ConnectionBuilder connectionBuilder) {
        AuthorizationServiceConfiguration.fetchFromUrl(discoveryUri, callback, connectionBuilder);
    }
}
