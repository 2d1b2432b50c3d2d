/*
 * Lists the credential types exchanged with the orchestrator. Gson maps each JSON value through
 * its SerializedName, which equals the numeric id, so "21" becomes OTP. The ids skip values, so
 * ordinal and id differ.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.orchestrator

import com.google.gson.annotations.SerializedName

/**
 * Type of the Credential sent to the Orchestrator.
 */

enum class CredentialType(val id : Int) {
    /**
     * Each SerializedName string must stay equal to the constructor id so that JSON values and id
     * lookups agree.
     */
    @SerializedName("0")
    NOT_REQUIRED_AUTHENTICATION(0),
    @SerializedName("1")
    PASSWORD(1),
    @SerializedName("2")
    CONFIRMATION_KEY(2),
    @SerializedName("3")
    ACTIVATION_KEY(3),
    @SerializedName("4")
    CERTIFICATE(4),
    @SerializedName("5")
    MULTICHANNEL_CODE(5),
    @SerializedName("6")
    SMS_TOKEN_AND_MATRIX_CARD(6),
    /**
     * Id 8, but ordinal 7, because ids jump from 6 here and then to 18.
     */
    @SerializedName("8")
    UNKNOWN_AUTHENTICATION_TYPE(8),
    @SerializedName("18")
    AUTHORIZATION_PASSWORD(18),
    @SerializedName("19")
    ACTIVE_DIRECTORY_ACCESS(19),
    @SerializedName("20")
    HARD_TOKEN(20),
    @SerializedName("21")
    OTP(21), //otp one time password
    @SerializedName("26")
    PUK(26),
    @SerializedName("27")
    CALL_CENTER_CODE(27),
    @SerializedName("28")
    UID(28),
    @SerializedName("29")
    MATRIX_CARD(29),
    @SerializedName("30")
    FINGERPRINT(30),
    @SerializedName("32")
    IRIS_RECOGNITION(32),
    @SerializedName("34")
    DEVICE_AUTHENTICATION(34),
    @SerializedName("35")
    PIN(35),
    @SerializedName("36")
    VASCO_TOKEN(36),
    @SerializedName("37")
    CUSTOM_TOKEN(37),
    @SerializedName("50")
    FACE_RECOGNITION(50),
    @SerializedName("51")
    VOICE_RECOGNITION(51),
    /**
     * Under Gson's default enum handling, a JSON value that matches no serialized name gives null
     * rather than one of these constants.
     */
    @SerializedName("56")
    USERNAME(56);
}
