/*
 * Gson maps the "Result" object to the nested result, whose "DeliveryChannels" array becomes a
 * list of AccessCodeTypeDeliveryChannel. Each element is parsed by that class's own key mapping.
 * toString nests down through the list to every channel.
 */
package com.obledor.android.core.model.network.response.manageOtp;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseGetAccessCodeTypeDeliveryChannels extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseGetAccessCodeTypeDeliveryChannelsResult result;

    public ResponseGetAccessCodeTypeDeliveryChannels() {
    }

    public ResponseGetAccessCodeTypeDeliveryChannelsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseGetAccessCodeTypeDeliveryChannels{" +
                "result=" + result +
                '}';
    }

    public static class ResponseGetAccessCodeTypeDeliveryChannelsResult extends ResponseResultObject implements Serializable {

        @SerializedName("DeliveryChannels")
        private List<AccessCodeTypeDeliveryChannel> deliveryChannels;

        public ResponseGetAccessCodeTypeDeliveryChannelsResult() {
        }

        /**
         * Returns the field itself, not a copy, so changes made by a caller show up in this
         * response. It is null when the key is absent and an empty list for [].
         */
        public List<AccessCodeTypeDeliveryChannel> getDeliveryChannels() {
            return deliveryChannels;
        }

        @Override
        public String toString() {
            // List.toString calls each element's toString, so the output spells out every field of
            // every channel.
            return "ResponseGetAccessCodeTypeDeliveryChannelsResult{" +
                    "deliveryChannels=" + deliveryChannels +
                    '}';
        }

    }

}
