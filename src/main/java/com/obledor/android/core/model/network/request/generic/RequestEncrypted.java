/*
 * Minimal request holding one string under StringValue; its constructor sets no extended
 * properties, so those stay as the superclass no-arg constructor leaves them.
 */
package com.obledor.android.core.model.network.request.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestEncrypted extends RequestObject implements Serializable {

    @SerializedName("StringValue")
    private String stringValue;

    public RequestEncrypted() {
    }

    public RequestEncrypted(String stringValue) {
        this.stringValue = stringValue;
    }

    @Override
    public String toString() {
        return "RequestEncrypted{" +
                "stringValue=" + stringValue +
                '}';
    }

}
