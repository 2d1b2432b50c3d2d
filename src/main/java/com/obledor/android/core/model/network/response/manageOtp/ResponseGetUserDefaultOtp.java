/*
 * Gson reads "Result" into the nested CustomerOtpDeliveryChannel, which holds only the numeric
 * "DeliveryChannelId". The outer getter returns that nested object, or null when "Result" is
 * missing.
 */
package com.obledor.android.core.model.network.response.manageOtp;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

/**
 * The delivery channel the user chose for one-time passwords.
 */
public class ResponseGetUserDefaultOtp extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private CustomerOtpDeliveryChannel customerOtpDeliveryChannel;

    public ResponseGetUserDefaultOtp() {
    }

    public CustomerOtpDeliveryChannel getCustomerOtpDeliveryChannel() {
        return customerOtpDeliveryChannel;
    }

    @Override
    public String toString() {
        return "ResponseGetUserDefaultOtp{" +
                "customerOtpDeliveryChannel=" + customerOtpDeliveryChannel +
                '}';
    }

    /**
     * Has no declared constructor, so Java's default no-arg constructor is the one Gson uses.
     */
    public static class CustomerOtpDeliveryChannel extends ResponseResultObject implements Serializable {

        /**
         * A primitive int, so a missing or null key leaves 0 rather than null. An answer of 0
         * therefore cannot be told apart from "no channel sent".
         */
        @SerializedName("DeliveryChannelId")
        private int deliveryChannelId;

        public int getDeliveryChannelId() {
            return deliveryChannelId;
        }

        @Override
        public String toString() {
            return "CustomerOtpDeliveryChannel{" +
                    "deliveryChannelId=" + deliveryChannelId +
                    '}';
        }
    }
}
