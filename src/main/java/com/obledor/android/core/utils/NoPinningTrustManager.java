/*
 * Delegates each certificate check to the platform's default X509 trust manager, found once at
 * construction, so verdicts and exceptions come straight from the device's trusted authorities.
 */
package com.obledor.android.core.utils;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust for the pinning mode None: certificates are checked against the device's trusted
 * authorities only, with no pinned keys on top.
 */
public class NoPinningTrustManager implements X509TrustManager {
    private final X509TrustManager platformTrustManager;

    public NoPinningTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted authorities.
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    found = (X509TrustManager) trustManager;
                    // Only the first X509TrustManager the factory returns is kept; any later ones
                    // are ignored.
                    break;
                }
            }
            platformTrustManager = found;
        } catch (Exception e) {
            // Any failure of getInstance or init becomes an unchecked exception, so construction
            // either completes or throws.
            throw new IllegalStateException("No platform trust manager", e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A chain the platform rejects raises CertificateException here unchanged.
        platformTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platformTrustManager.getAcceptedIssuers();
    }
}
