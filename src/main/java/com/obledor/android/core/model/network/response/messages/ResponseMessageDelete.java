/*
 * Holds the reply to deleting a message. Gson maps "Result" to the Boolean documented below, and
 * toString prints it.
 */
package com.obledor.android.core.model.network.response.messages;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseMessageDelete extends ResponseObject implements Serializable {

    /**
     * Whether the message was deleted.
     */
    @SerializedName("Result")
    private Boolean result;

    public ResponseMessageDelete() {
    }

    /**
     * Boxed, so it returns null when "Result" is missing. Unboxing a null throws
     * NullPointerException.
     */
    public Boolean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseMessageDelete{" +
                "result=" + result +
                '}';
    }

}
