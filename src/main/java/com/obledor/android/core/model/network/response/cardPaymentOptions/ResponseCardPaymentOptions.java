/*
 * Holds the card payment options parsed by Gson: "Result" becomes a
 * ResponseCardPaymentOptionsResult whose "Options" array fills a list of CardOption. Each object
 * is made by its no-argument constructor before Gson sets its fields, so keys missing from the
 * JSON leave nulls.
 */
package com.obledor.android.core.model.network.response.cardPaymentOptions;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.cards.CardOption;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseCardPaymentOptions extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseCardPaymentOptionsResult result;

    public ResponseCardPaymentOptions() {
    }

    public ResponseCardPaymentOptionsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseCardPaymentOptions{" +
                "result=" + result +
                '}';
    }

    /**
     * The payment options a credit card may take.
     */
    public static class ResponseCardPaymentOptionsResult extends ResponseResultObject implements Serializable {

        @SerializedName("Options")
        private List<CardOption> options;

        public ResponseCardPaymentOptionsResult() {
        }

        public List<CardOption> getOptions() {
            return options;
        }

        @Override
        public String toString() {
            // Prints only the options list, so fields kept by ResponseResultObject do not show up;
            // a null list prints as "null".
            return "ResponseCardPaymentOptionsResult{" +
                    "options=" + options +
                    '}';
        }
    }
}
