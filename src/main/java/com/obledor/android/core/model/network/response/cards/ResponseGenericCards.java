/*
 * Holds a list of cards parsed by Gson: "Result" becomes a ResponseGenericCardsResult whose
 * "Cards" array fills a list of Card. Each object is built with its no-argument constructor and
 * then filled, so missing keys leave nulls.
 */
package com.obledor.android.core.model.network.response.cards;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseGenericCards extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseGenericCardsResult result;

    public ResponseGenericCards() {
    }

    public ResponseGenericCardsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseGenericCards{" +
                "result=" + result +
                '}';
    }

    public static class ResponseGenericCardsResult extends ResponseResultObject implements Serializable {

        @SerializedName("Cards")
        private List<Card> cards;

        public ResponseGenericCardsResult() {
        }

        public List<Card> getCards() {
            // Returns the stored list, not a copy; it is null, not empty, when the "Cards" key is
            // absent.
            return cards;
        }

        @Override
        public String toString() {
            return "ResponseGenericCardsResult{" +
                    "cards=" + cards +
                    '}';
        }

    }

}
