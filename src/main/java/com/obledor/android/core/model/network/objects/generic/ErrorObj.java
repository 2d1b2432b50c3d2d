package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The error block of every service answer ("Error"), also built locally with an app error code
 * ("1001", "1009", "5", "8", "11", ...) when a call fails before or without a server answer.
 * The headers are not part of the JSON: the network layer copies the HTTP response headers in.
 */
public class ErrorObj implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("Code")
    private String code;

    @SerializedName("Type")
    private String type;

    @SerializedName("Message")
    private String message;

    @SerializedName("Description")
    private String description;

    @SerializedName("VisibleToHuman")
    private boolean visibleToHuman;

    private transient HashMap<String, List<String>> headers;

    public ErrorObj() {
    }

    public ErrorObj(String code, String type, String message, String description, boolean visibleToHuman) {
        this.code = code;
        this.type = type;
        this.message = message;
        this.description = description;
        this.visibleToHuman = visibleToHuman;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Whether the message can be shown to the customer as it is; otherwise the app shows its
     * generic error text.
     */
    public boolean isVisibleToHuman() {
        return visibleToHuman;
    }

    public HashMap<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(HashMap<String, List<String>> headers) {
        this.headers = headers;
    }

    @Override
    public String toString() {
        return "ErrorObj{" +
                "code='" + code + '\'' +
                ", type='" + type + '\'' +
                ", message='" + message + '\'' +
                ", description='" + description + '\'' +
                ", visibleToHuman=" + visibleToHuman +
                '}';
    }
}
