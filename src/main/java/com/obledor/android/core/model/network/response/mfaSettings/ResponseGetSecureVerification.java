/*
 * Models a reply about a user's secure verification settings. Gson fills the outer object from the
 * JSON envelope, and its "Result" key fills the nested result object. The outer class hands the
 * generic status, error, message and tracking values to ResponseObject and keeps only the result.
 * The inner class hands extended properties to ResponseResultObject and stores the user id, the
 * delivery channel, the offered OTP delivery types and two settings values. Neither class checks
 * its input, so any field is null when its key is absent or when a caller passes null.
 */
package com.obledor.android.core.model.network.response.mfaSettings;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.obledor.android.core.model.output.manageOtp.OtpType;

import java.io.Serializable;
import java.util.List;

public class ResponseGetSecureVerification extends ResponseObject implements Serializable {

    /**
     * Gson matches this exact key string, so renaming the Java field is harmless but changing
     * "Result" breaks the mapping.
     */
    @SerializedName("Result")
    private ResponseGetSecureVerificationResult result;

    /**
     * The arguments go positionally to the eight-argument ResponseObject constructor. id, rId and
     * txId are all Strings, so swapping two of them at a call site still compiles but stores the
     * values in the wrong fields.
     */
    public ResponseGetSecureVerification(ErrorObj errorObj, List<ApiMessages> messages, MetaInfoObj metaInfoObj, String id, String rId, ProgressObj progress, Boolean successful, String txId, ResponseGetSecureVerificationResult result) {
        super(errorObj, messages, metaInfoObj, id, rId, progress, successful, txId);
        this.result = result;
    }

    public ResponseGetSecureVerificationResult getResult() {
        return result;
    }

    public void setResult(ResponseGetSecureVerificationResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Only the result is printed; inherited values such as successful and errorObj do not
        // appear in this string.
        return "ResponseGetSecureVerification{" +
                "result=" + result +
                '}';
    }

    /**
     * Holds the payload of the reply. Values arrive only through Gson, the constructor or the
     * setters, so no range or null check applies.
     */
    public class ResponseGetSecureVerificationResult extends ResponseResultObject implements Serializable {
        @SerializedName("UserId")
        private String userId;
        @SerializedName("DeliveryChannelId")
        private Integer deliveryChannelId;
        @SerializedName("AvailableDeliveryTypes")
        private List<OtpType> listOfAvailableDeliveryTypes;
        @SerializedName("AllOperations")
        private Boolean allOperations;
        @SerializedName("AlwaysAtLogin")
        private Integer alwaysAtLogin;

        public ResponseGetSecureVerificationResult(List<ExtendedPropertie> extendedProperties, String userId, Integer deliveryChannelId, List<OtpType> listOfAvailableDeliveryTypes, Boolean allOperations, Integer alwaysAtLogin) {
            super(extendedProperties);
            this.userId = userId;
            this.deliveryChannelId = deliveryChannelId;
            this.listOfAvailableDeliveryTypes = listOfAvailableDeliveryTypes;
            this.allOperations = allOperations;
            this.alwaysAtLogin = alwaysAtLogin;
        }

        public Boolean getAllOperations() {
            return allOperations;
        }

        public Integer getAlwaysAtLogin() {
            return alwaysAtLogin;
        }

        public Integer getDeliveryChannelId() {
            return deliveryChannelId;
        }

        public List<OtpType> getListOfAvailableDeliveryTypes() {
            return listOfAvailableDeliveryTypes;
        }

        public String getUserId() {
            return userId;
        }

        public void setAllOperations(Boolean allOperations) {
            this.allOperations = allOperations;
        }

        public void setAlwaysAtLogin(Integer alwaysAtLogin) {
            this.alwaysAtLogin = alwaysAtLogin;
        }

        public void setDeliveryChannelId(Integer deliveryChannelId) {
            this.deliveryChannelId = deliveryChannelId;
        }

        public void setListOfAvailableDeliveryTypes(List<OtpType> listOfAvailableDeliveryTypes) {
            this.listOfAvailableDeliveryTypes = listOfAvailableDeliveryTypes;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            // Nested objects are printed through their own toString, and a null list prints as
            // "null".
            return "ResponseGetSecureVerificationResult{" +
                    "userId='" + userId + '\'' +
                    ", deliveryChannelId=" + deliveryChannelId +
                    ", listOfAvailableDeliveryTypes=" + listOfAvailableDeliveryTypes +
                    ", allOperations=" + allOperations +
                    ", alwaysAtLogin=" + alwaysAtLogin +
                    '}';
        }
    }

}
