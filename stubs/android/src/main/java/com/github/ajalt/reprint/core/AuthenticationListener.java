/*
 * Stand-in for com.github.ajalt.reprint.core.AuthenticationListener (Reprint fingerprint library, not served by
 * Maven Central): receives the outcome of Reprint.authenticate.
 */
package com.github.ajalt.reprint.core;

public interface AuthenticationListener {

    /** The fingerprint was recognised; moduleTag names the module that read it. */
    void onSuccess(int moduleTag);

    /**
     * The attempt failed; fatal means no more fingerprints are read until authenticate is called
     * again.
     */
    void onFailure(AuthenticationFailureReason failureReason, boolean fatal, CharSequence errorMessage, int moduleTag, int errorCode);
}
