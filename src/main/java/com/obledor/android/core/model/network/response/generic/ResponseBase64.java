/*
 * Envelope answer whose "Result" is a plain string rather than an object, held as the Base64 text
 * the service returns; nothing here decodes it.
 */
package com.obledor.android.core.model.network.response.generic;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;

import java.io.Serializable;
import java.util.List;

public class ResponseBase64 extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private String base64Result;

    public ResponseBase64() {
    }

    /**
     * Builds an answer by hand: the five envelope values go to ResponseObject, so operation id,
     * progress, token and headers stay null.
     */
    public ResponseBase64(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metaInfo, String status, String base64Result) {
        super(error, messages, success, metaInfo, status);
        this.base64Result = base64Result;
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
