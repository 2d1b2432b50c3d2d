/*
 * Models a reply that lists alert channels. Gson fills the envelope, and its "Result" key fills a
 * nested object holding a total count and a list of AlertChannel parsed from the "Channels" key.
 * The outer class hands error, messages, success flag, meta info and id to ResponseObject and
 * keeps only the result. No value is validated, so nulls from the JSON or from callers are stored
 * as they are.
 */
package com.obledor.android.core.model.network.response.notifications;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.notifications.AlertChannel;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseAlertChannels extends ResponseObject implements Serializable {
    /**
     * Serialization checks this value when reading, so a stream written with a different value
     * cannot be read back.
     */
    private static final long serialVersionUID = 2781259414627051038L;

    @SerializedName("Result")
    private ResponseAlertChannelsResult result;

    /**
     * The argument order passes straight through to the five-argument ResponseObject constructor,
     * with successful in third place.
     */
    public ResponseAlertChannels(ErrorObj errorObj, List<ApiMessages> messages, Boolean successful, MetaInfoObj metaInfoObj, String id, ResponseAlertChannelsResult result) {
        super(errorObj, messages, successful, metaInfoObj, id);
        this.result = result;
    }

    public ResponseAlertChannelsResult getResult() {
        return result;
    }

    public void setResult(ResponseAlertChannelsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseAlertChannels{" +
                "result=" + result +
                '}';
    }

    public class ResponseAlertChannelsResult extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = 4271359872667353829L;

        @SerializedName("TotalElements")
        private Integer totalElements;
        @SerializedName("Channels")
        private List<AlertChannel> alertChannelsList = new ArrayList<>();

        /**
         * The argument replaces the empty-list default, so a null list argument yields a null
         * field.
         */
        public ResponseAlertChannelsResult(List<ExtendedPropertie> extendedProperties, Integer totalElements, List<AlertChannel> alertChannelsList) {
            super(extendedProperties);
            this.totalElements = totalElements;
            this.alertChannelsList = alertChannelsList;
        }

        /**
         * The getter returns the same list the constructor or setter received, without a copy.
         */
        public List<AlertChannel> getAlertChanelList() {
            return alertChannelsList;
        }

        public Integer getTotalElements() {
            return totalElements;
        }

        /**
         * Replaces the list but leaves totalElements unchanged, so a caller that swaps the list
         * must update the count separately if the two should match.
         */
        public void setAlertChanelsList(List<AlertChannel> alertChannelsList) {
            this.alertChannelsList = alertChannelsList;
        }

        public void setTotalElements(Integer totalElements) {
            this.totalElements = totalElements;
        }

        @Override
        public String toString() {
            return "ResponseAlertChannelsResult{" +
                    "totalElements=" + totalElements +
                    ", alertChannelsList=" + alertChannelsList +
                    '}';
        }
    }
}
