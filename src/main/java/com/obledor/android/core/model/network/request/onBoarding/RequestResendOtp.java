/*
 * Request body asking for a one-time code to be sent again to a user, named under the JSON key
 * Username.
 */
package com.obledor.android.core.model.network.request.onBoarding;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestResendOtp extends RequestObject implements Serializable {

    /**
     * Object-typed, so Gson writes it by runtime type, and under default settings a null username
     * is left out of the JSON.
     */
    @SerializedName("Username")
    private Object username;

    public RequestResendOtp() {
    }

    public RequestResendOtp(List<ExtendedPropertie> extendedProperties, Object username) {
        super(extendedProperties);
        this.username = username;
    }

    @Override
    public String toString() {
        return "RequestResendOtp{" +
                "username=" + username +
                '}';
    }

}
