package com.obledor.android.core.model.network.response.alerts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseSubscribeNotification extends ResponseObject implements Serializable {

    @SerializedName("ObjectValue")
    private Object objectValue;

    @SerializedName("ObjectValue2")
    private Object objectValue2;

    @SerializedName("ObjectValue3")
    private Object objectValue3;

    @SerializedName("ObjectValue4")
    private Object objectValue4;

    @SerializedName("StringValue")
    private String stringValue;

    @SerializedName("Result")
    private ResponseSubscribeNotificationResult result;

    public ResponseSubscribeNotification() {
    }

    public ResponseSubscribeNotification(Object objectValue, Object objectValue2, Object objectValue3, Object objectValue4, String stringValue, ResponseSubscribeNotificationResult result) {
        this.objectValue = objectValue;
        this.objectValue2 = objectValue2;
        this.objectValue3 = objectValue3;
        this.objectValue4 = objectValue4;
        this.stringValue = stringValue;
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseSubscribeNotification{" +
                "objectValue=" + objectValue +
                ", objectValue2=" + objectValue2 +
                ", objectValue3=" + objectValue3 +
                ", objectValue4=" + objectValue4 +
                ", stringValue=" + stringValue +
                ", result=" + result +
                '}';
    }

    public static class ResponseSubscribeNotificationResult extends ResponseResultObject implements Serializable {

        public ResponseSubscribeNotificationResult() {
        }

    }

}
