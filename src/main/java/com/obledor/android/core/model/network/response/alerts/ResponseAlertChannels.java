/*
 * Holds an alert-channel answer parsed by Gson: "Result" becomes a ResponseAlertChannelsResult,
 * and its "AlertChanel" array fills a list of AlertChannel. An absent key leaves the matching
 * field null, and no code here checks for that.
 */
package com.obledor.android.core.model.network.response.alerts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseAlertChannels extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseAlertChannelsResult result;

    public ResponseAlertChannels() {
    }

    public ResponseAlertChannelsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseAlertChannels{" +
                "result=" + result +
                '}';
    }

    public static class ResponseAlertChannelsResult extends ResponseResultObject implements Serializable {

        /**
         * Gson matches this key exactly, so the list fills only from a key spelled "AlertChanel";
         * changing the annotation value or the JSON spelling on its own leaves the field null.
         */
        @SerializedName("AlertChanel")
        private List<AlertChannel> alertChanel;

        public ResponseAlertChannelsResult() {
        }

        public List<AlertChannel> getAlertChanel() {
            return alertChanel;
        }

        @Override
        public String toString() {
            return "ResponseAlertChannelsResult{" +
                    "alertChanel=" + alertChanel +
                    '}';
        }

    }

}
