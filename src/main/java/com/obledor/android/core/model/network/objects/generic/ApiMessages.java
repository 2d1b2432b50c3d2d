/*
 * Pairs a code with its message text, filled by Gson or built directly through the two-argument
 * constructor; both values are read-only afterwards.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One of the informative messages a service answer may carry besides its result ("Messages").
 */
public class ApiMessages implements Serializable {

    /**
     * A fixed id, so Java serialization of stored messages keeps matching this class while its
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("Code")
    private String code;

    @SerializedName("Message")
    private String message;

    public ApiMessages() {
    }

    public ApiMessages(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Wraps both values in single quotes, so a null code prints as 'null' and an empty one as
        // ''.
        return "ApiMessages{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
