/*
 * Envelope answer that carries its payload as one string under "Data" instead of "Result"; the
 * string is returned as received, with no decryption here.
 */
package com.obledor.android.core.model.network.response.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseEncrypted extends ResponseObject implements Serializable {

    @SerializedName("Data")
    private String data;

    public ResponseEncrypted() {
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseEncrypted{" +
                "data=" + data +
                '}';
    }

}
