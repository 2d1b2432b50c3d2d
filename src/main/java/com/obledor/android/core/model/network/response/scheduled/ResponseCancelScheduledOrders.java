/*
 * Models the answer to cancelling scheduled orders, which carries only the generic
 * ResponseResultObject under "Result". The class has no toString override, so printing it shows
 * Object's default text.
 */
package com.obledor.android.core.model.network.response.scheduled;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseCancelScheduledOrders extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseResultObject result;

    public ResponseCancelScheduledOrders() {
    }

    public ResponseResultObject getResult() {
        return result;
    }

}
