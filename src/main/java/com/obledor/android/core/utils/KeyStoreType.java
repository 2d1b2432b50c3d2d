/*
 * Lists named prefixes. getName joins a prefix, a "|" and CoreApplicationClass's core app text, so
 * the same constant yields a different name for each app text.
 */
package com.obledor.android.core.utils;


import com.obledor.android.core.CoreApplicationClass;

public enum KeyStoreType {
    AES_RANDOM("AESRandomKey"),
    AUTHENTICATION_KEY("authenticationKey"),
    FINGERPRINT_KEY("fingerprintKey"),
    FINGERPRINT_OAUTH_KEY("fingerprintOAuthKey"),
    DEVICE_AUTHENTICATION_KEY("deviceAuthenticationKey"),
    MTLS_KEY("mtlsKey"),
    DEFAULT_KEY("defaultKey");

    private String prefix;

    KeyStoreType(String prefix) {
        this.prefix = prefix;
    }

    public String getName() {
        return prefix + "|" + CoreApplicationClass.getInstance().getCoreAppText();
    }
}
