/*
 * Here "Result" is a bare JSON array rather than an object wrapping one. The list therefore sits
 * directly on the response and reuses AccessCodeTypeDeliveryChannel for each element.
 */
package com.obledor.android.core.model.network.response.manageOtp;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

/**
 * The delivery channels the user may receive a one-time password on.
 */
public class ResponseGetUserAvailableOtp extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private List<AccessCodeTypeDeliveryChannel> result;

    public ResponseGetUserAvailableOtp() {
    }

    /**
     * Null when "Result" is absent or JSON null. An empty array gives an empty list.
     */
    public List<AccessCodeTypeDeliveryChannel> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseGetUserAvailableOtp{" +
                "result=" + result +
                '}';
    }
}
