/*
 * Holds the data for creating an account: username, password, email, mobile number with its
 * extension, and a map of additional string parameters. Gson writes each field under its
 * lower-case key and the map as a nested JSON object, and RequestObject supplies the inherited
 * extended properties. Nothing is validated or normalized, so the phone number and its extension
 * are sent exactly as the caller split them.
 */
package com.obledor.android.core.model.network.request.onBoarding;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;
import java.util.Map;

public class RequestExecuteRegister extends RequestObject {

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    @SerializedName("emailAddress")
    private String emailAddress;

    @SerializedName("mobileNumber")
    private String mobileNumber;

    /**
     * The extension is stored apart from the number and the two are never combined in this class.
     * For example, a number of 5551234 with extension 44 goes out as two separate JSON values.
     */
    @SerializedName("mobileNumberExtension")
    private String mobileNumberExtension;

    /**
     * Same map handling as the other onboarding requests: null is dropped under Gson defaults, and
     * an empty map is sent as {}.
     */
    @SerializedName("additionalParameters")
    private Map<String, String> additionalParameters;

    /**
     * Parameters follow the field order. The five values after the list are all Strings, so a
     * mix-up between, for example, emailAddress and mobileNumber is not caught by the compiler.
     */
    public RequestExecuteRegister(List<ExtendedPropertie> extendedProperties, String username, String password,
                                  String emailAddress, String mobileNumber, String mobileNumberExtension,
                                  Map<String, String> additionalParameters) {
        super(extendedProperties);
        this.username = username;
        this.password = password;
        this.emailAddress = emailAddress;
        this.mobileNumber = mobileNumber;
        this.mobileNumberExtension = mobileNumberExtension;
        this.additionalParameters = additionalParameters;
    }

    /**
     * Returns the stored map itself, so changes through it alter the request before it is
     * serialized.
     */
    public Map<String, String> getAdditionalParameters() {
        return additionalParameters;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getMobileNumberExtension() {
        return mobileNumberExtension;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public void setAdditionalParameters(Map<String, String> additionalParameters) {
        this.additionalParameters = additionalParameters;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setMobileNumberExtension(String mobileNumberExtension) {
        this.mobileNumberExtension = mobileNumberExtension;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Lists every field in declaration order, with the map rendered through its own toString. Gson
     * does not use this output.
     */
    @Override
    public String toString() {
        return "RequestExecuteRegister{" +
                "username=" + username +
                "\', password=" + password +
                "\', emailAddress=" + emailAddress +
                "\', mobileNumber='" + mobileNumber + '\'' +
                ", mobileNumberExtension='" + mobileNumberExtension + '\'' +
                ", additionalParameters='" + additionalParameters + '\'' +
                '}';
    }
}
