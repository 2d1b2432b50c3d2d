/*
 * Request body for checking a time-based one-time password: two strings sent under StringValue and
 * StringValue2, together with the extended properties.
 */
package com.obledor.android.core.model.network.request.timeBasedOTP;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestTotpValidate extends RequestObject implements Serializable {

    @SerializedName("StringValue")
    private String stringValue;

    @SerializedName("StringValue2")
    private String stringValue2;

    public RequestTotpValidate() {
    }

    /**
     * Both parameters are positional Strings, so the compiler cannot catch them being swapped; the
     * first goes to StringValue and the second to StringValue2.
     */
    public RequestTotpValidate(List<ExtendedPropertie> extendedProperties, String stringValue, String stringValue2) {
        super(extendedProperties);
        this.stringValue = stringValue;
        this.stringValue2 = stringValue2;
    }

    @Override
    public String toString() {
        return "RequestTotpValidate{" +
                "stringValue=" + stringValue +
                ", stringValue2=" + stringValue2 +
                '}';
    }

}
