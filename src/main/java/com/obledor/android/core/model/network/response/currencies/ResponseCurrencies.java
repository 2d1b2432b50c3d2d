/*
 * Gson model for the currencies response: "Result" holds the list of available currencies plus the
 * code of the default one, and each is read independently from its own key.
 */
package com.obledor.android.core.model.network.response.currencies;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseCurrencies extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseCurrenciesResult result;

    public ResponseCurrencies() {
    }

    public ResponseCurrenciesResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseCurrencies{" +
                "result=" + result +
                '}';
    }

    public static class ResponseCurrenciesResult extends ResponseResultObject implements Serializable {

        @SerializedName("Currencies")
        private List<Currency> currencies;

        /**
         * A plain string, not a Currency object, and never checked against the list. Finding the
         * default means matching it against the entries of getCurrencies(), and either value may
         * be null when its key is absent.
         */
        @SerializedName("DefaultCurrency")
        private String defaultCurrency;

        public ResponseCurrenciesResult() {
        }

        public List<Currency> getCurrencies() {
            return currencies;
        }

        public String getDefaultCurrency() {
            return defaultCurrency;
        }

        @Override
        public String toString() {
            return "ResponseCurrenciesResult{" +
                    "currencies=" + currencies +
                    ", defaultCurrency=" + defaultCurrency +
                    '}';
        }

    }

}
