package com.obledor.android.core.model.network.response.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the services that only say whether the operation was done: "Result" is true or false.
 */
public class ResponseGeneric extends ResponseObject implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("Result")
    private Boolean result;

    public ResponseGeneric() {
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseGeneric{" +
                "result=" + result +
                ", " + super.toString() +
                '}';
    }
}
