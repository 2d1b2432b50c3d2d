/*
 * Request body for registering an authenticator app: a single CompositeKey value, sent beside the
 * extended properties held by RequestObject.
 */
package com.obledor.android.core.model.network.request.timeBasedOTP;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestRegisterAuthenticatorApp extends RequestObject implements Serializable {

    /**
     * Typed Object, so the JSON form follows the runtime value: a String is sent as a JSON string,
     * a map or plain object as a nested JSON object.
     */
    @SerializedName("CompositeKey")
    private Object compositeKey;

    public RequestRegisterAuthenticatorApp() {
    }

    public RequestRegisterAuthenticatorApp(List<ExtendedPropertie> extendedProperties, Object compositeKey) {
        super(extendedProperties);
        this.compositeKey = compositeKey;
    }

    @Override
    public String toString() {
        return "RequestRegisterAuthenticatorApp{" +
                "compositeKey=" + compositeKey +
                '}';
    }

}
