/*
 * Request body asking for a one-time password to be sent: a string value, a map of string pairs
 * and a delivery type id go under their annotated keys, with extended properties in the base.
 */
package com.obledor.android.core.model.network.request.securityTokens;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class RequestSendOtpToken extends RequestObject implements Serializable {

    @SerializedName("StringValue")
    private String stringValue;

    /**
     * The field is declared as HashMap, so callers must pass that class and not just any Map. Gson
     * writes it as a JSON object whose keys are the map's keys; an empty map gives {}.
     */
    @SerializedName("HashMapForOtpToken")
    private HashMap<String,String> hashMapForOtpToken;

    /**
     * Integer rather than int, so the value may be null; Gson's default settings then leave
     * DeliveryTypeId out of the body.
     */
    @SerializedName("DeliveryTypeId")
    private Integer deliveryTypeId;

    public RequestSendOtpToken() {
    }

    /**
     * The map reference is stored as given, not copied, so entries the caller changes before
     * serialization appear in the body.
     */
    public RequestSendOtpToken(List<ExtendedPropertie> extendedProperties, String stringValue, HashMap<String,String> hashMapForOtpToken, Integer deliveryTypeId) {
        super(extendedProperties);
        this.stringValue = stringValue;
        this.hashMapForOtpToken = hashMapForOtpToken;
        this.deliveryTypeId = deliveryTypeId;
    }

    @Override
    public String toString() {
        return "RequestSendOtpToken{" +
                "stringValue=" + stringValue +
                ", hashMapForOtpToken=" + hashMapForOtpToken +
                ", deliveryTypeId=" + deliveryTypeId +
                '}';
    }

}
