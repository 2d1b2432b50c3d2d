/*
 * Sends a username together with the one-time code entered for it, plus a free-form map of extra
 * string parameters. Gson writes the map as a nested JSON object, one property per map entry.
 */
package com.obledor.android.core.model.network.request.onBoarding;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;
import java.util.Map;

public class RequestConfirmUserRegistration extends RequestObject {

    @SerializedName("username")
    private String username;

    /**
     * The code is kept as a String, so leading zeros survive, for example 004512 stays six
     * characters.
     */
    @SerializedName("otpCode")
    private String otpCode;

    /**
     * Stored by reference. A null map is omitted under Gson defaults, and an empty map goes out as
     * {}.
     */
    @SerializedName("additionalParameters")
    private Map<String, String> additionalParameters;

    public RequestConfirmUserRegistration(List<ExtendedPropertie> extendedProperties, String username, String otpCode, Map<String, String> additionalParameters) {
        super(extendedProperties);
        this.username = username;
        this.otpCode = otpCode;
        this.additionalParameters = additionalParameters;
    }

    public Map<String, String> getAdditionalParameters() {
        return additionalParameters;
    }

    public String getOtpCode() {
        return otpCode;
    }

    public String getUsername() {
        return username;
    }

    public void setAdditionalParameters(Map<String, String> additionalParameters) {
        this.additionalParameters = additionalParameters;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // The map is printed through its own toString inside quotes, so a map holding a=1 shows as
        // additionalParameters='{a=1}'.
        return "RequestConfirmUserRegistration{" + "username='" + username + '\'' + ", otpCode='" + otpCode + '\'' + ", additionalParameters='" + additionalParameters + '\'' + '}';
    }
}
