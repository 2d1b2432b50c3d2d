/*
 * Wraps an UpdatePushTokenInput so that Gson sends it as a nested object under the key Input.
 */
package com.obledor.android.core.model.network.request.updatePushToken;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.input.updatePushToken.UpdatePushTokenInput;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class RequestUpdatePushToken extends RequestObject implements Serializable {

    @SerializedName("Input")
    private UpdatePushTokenInput input;

    public RequestUpdatePushToken() {
    }

    /**
     * RequestObject's no-argument constructor runs implicitly, so no extended properties come from
     * here; a null input is stored and then omitted by default Gson.
     */
    public RequestUpdatePushToken(UpdatePushTokenInput input) {
        this.input = input;
    }

    @Override
    public String toString() {
        return "RequestUpdatePushToken{" +
                "input=" + input +
                '}';
    }

}
