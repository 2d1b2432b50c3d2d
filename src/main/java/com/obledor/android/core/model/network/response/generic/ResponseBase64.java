package com.obledor.android.core.model.network.response.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseBase64 extends ResponseObject implements Serializable {

    @SerializedName("Base64Result")
    private String base64Result;

    public ResponseBase64() {
    }

    public String getBase64Result() {
        return base64Result;
    }

    @Override
    public String toString() {
        return "ResponseBase64{" +
                "base64Result=" + base64Result +
                '}';
    }

}
