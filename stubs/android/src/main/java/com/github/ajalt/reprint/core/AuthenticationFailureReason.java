/*
 * Stand-in for com.github.ajalt.reprint.core.AuthenticationFailureReason (Reprint fingerprint library, not served
 * by Maven Central): why a fingerprint authentication failed.
 */
package com.github.ajalt.reprint.core;

public enum AuthenticationFailureReason {
    NO_HARDWARE,
    HARDWARE_UNAVAILABLE,
    NO_FINGERPRINTS_REGISTERED,
    SENSOR_FAILED,
    LOCKED_OUT,
    TIMEOUT,
    AUTHENTICATION_FAILED,
    UNKNOWN
}
