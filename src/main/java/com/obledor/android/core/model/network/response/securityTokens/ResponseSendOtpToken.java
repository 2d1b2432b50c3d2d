/*
 * Models the answer to sending a one-time password. Gson maps "Result" onto the nested result,
 * which names the receiver in full and in masked form and gives a delivery type id.
 * OtpReceiverTypeEnum.getReceiverTypeById turns that id into PHONE for 1, EMAIL for 2 and UNKNOWN
 * for null or any other value.
 */
package com.obledor.android.core.model.network.response.securityTokens;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseSendOtpToken extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseSendOtpTokenResult result;

    public ResponseSendOtpToken() {
    }

    public ResponseSendOtpTokenResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseSendOtpToken{" +
                "result=" + result +
                '}';
    }

    public static class ResponseSendOtpTokenResult extends ResponseResultObject implements Serializable {

        @SerializedName("OtpMessageReceiver")
        private String otpMessageReceiver;

        /**
         * Boxed, so a missing id stays null; getReceiverTypeById handles that by returning UNKNOWN
         * instead of unboxing it.
         */
        @SerializedName("DeliveryTypeId")
        private Integer deliveryTypeId;

        @SerializedName("MaskedOtpReceiver")
        private String maskedOtpReceiver;

        public ResponseSendOtpTokenResult() {
        }

        public String getOtpMessageReceiver() {
            return otpMessageReceiver;
        }

        public Integer getDeliveryTypeId() {
            return deliveryTypeId;
        }

        public String getMaskedOtpReceiver() {
            return maskedOtpReceiver;
        }

        /**
         * Prints otpMessageReceiver in full next to the masked form.
         */
        @Override
        public String toString() {
            return "ResponseSendOtpTokenResult{" +
                    "otpMessageReceiver=" + otpMessageReceiver +
                    ", deliveryTypeId=" + deliveryTypeId +
                    ", maskedOtpReceiver=" + maskedOtpReceiver +
                    '}';
        }

    }

}
