/*
 * Reports an operation's outcome as a numeric status and a message, either read by Gson or built
 * directly; setStatus lets a caller overwrite the status after parsing.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * State of an operation after a transaction call ("Progress"); the status is one of the codes of
 * features.constants.ProgressStatusCode.
 */
public class ProgressObj implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so an answer without Status gives null; comparing two Integer objects with ==
     * compares references, so use equals, or unbox only after a null check.
     */
    @SerializedName("Status")
    private Integer status;

    @SerializedName("Message")
    private String message;

    public ProgressObj() {
    }

    public ProgressObj(Integer status, String message) {
        this.status = status;
        this.message = message;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ProgressObj{" +
                "status=" + status +
                ", message='" + message + '\'' +
                '}';
    }
}
