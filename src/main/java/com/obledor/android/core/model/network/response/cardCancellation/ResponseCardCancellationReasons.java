/*
 * Holds the card cancellation reasons parsed by Gson: "Result" becomes a
 * ResponseCardCancellationReasonsResult whose "Reasons" array fills a list of CardReason. Gson
 * builds each level through its no-argument constructor and sets the annotated fields, leaving
 * null where a key is missing.
 */
package com.obledor.android.core.model.network.response.cardCancellation;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.cards.CardReason;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseCardCancellationReasons extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseCardCancellationReasonsResult result;

    public ResponseCardCancellationReasons() {
    }

    public ResponseCardCancellationReasonsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseCardCancellationReasons{" +
                "result=" + result +
                '}';
    }

    /**
     * The reasons a customer may give for cancelling a card.
     */
    public static class ResponseCardCancellationReasonsResult extends ResponseResultObject implements Serializable {

        @SerializedName("Reasons")
        private List<CardReason> reasons;

        public ResponseCardCancellationReasonsResult() {
        }

        /**
         * Returns the stored list directly; it is null rather than empty when the JSON has no
         * "Reasons" key, so callers that iterate it need their own null check.
         */
        public List<CardReason> getReasons() {
            return reasons;
        }

        @Override
        public String toString() {
            return "ResponseCardCancellationReasonsResult{" +
                    "reasons=" + reasons +
                    '}';
        }
    }
}
