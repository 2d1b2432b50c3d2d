/*
 * Holds the reply to sending a message. Gson fills the Boolean from "Result", and toString prints
 * it.
 */
package com.obledor.android.core.model.network.response.messages;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseMessageSend extends ResponseObject implements Serializable {

    /**
     * Whether the message was sent.
     */
    @SerializedName("Result")
    private Boolean result;

    public ResponseMessageSend() {
    }

    /**
     * Null when "Result" is absent. Unboxing it directly would throw NullPointerException.
     */
    public Boolean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseMessageSend{" +
                "result=" + result +
                '}';
    }

}
