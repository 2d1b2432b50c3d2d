/*
 * Holds the answer to a notification subscription, either parsed by Gson from JSON or built in
 * code through the full constructors. Gson uses the no-argument constructors and sets result and
 * its "Success" flag from the JSON. The full constructors instead pass the generic answer parts up
 * to ResponseObject and the extended properties up to ResponseResultObject, then store their own
 * field.
 */
package com.obledor.android.core.model.network.response.alerts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseSubscribeNotification extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseSubscribeNotificationResult result;

    public ResponseSubscribeNotification() {
    }

    /**
     * An answer built by the app itself (AlertsPresenter, when nothing has to be sent).
     */
    public ResponseSubscribeNotification(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metaInfo, String status, ResponseSubscribeNotificationResult result) {
        // Passes the five generic parts on positionally as error, messages, success, metaInfo,
        // status, so this order must match the parameters of ResponseObject's constructor.
        super(error, messages, success, metaInfo, status);
        this.result = result;
    }

    public ResponseSubscribeNotificationResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseSubscribeNotification{" +
                "result=" + result +
                '}';
    }

    /**
     * Whether the subscription of the account's notifications was stored.
     */
    public static class ResponseSubscribeNotificationResult extends ResponseResultObject implements Serializable {

        /**
         * Boolean rather than boolean, so it is null when the key is absent; unboxing it directly
         * in a condition would then throw NullPointerException.
         */
        @SerializedName("Success")
        private Boolean success;

        public ResponseSubscribeNotificationResult() {
        }

        public ResponseSubscribeNotificationResult(List<ExtendedPropertie> extendedProperties, Boolean success) {
            super(extendedProperties);
            this.success = success;
        }

        public Boolean getSuccess() {
            return success;
        }

        @Override
        public String toString() {
            return "ResponseSubscribeNotificationResult{" +
                    "success=" + success +
                    '}';
        }
    }

}
