/*
 * Gson model for the exchanges response: the "Exchanges" array inside "Result" becomes a list of
 * Exchange objects, and toString prints the whole list through each element's toString.
 */
package com.obledor.android.core.model.network.response.exchanges;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.exchanges.Exchange;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseExchanges extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseExchangesResult result;

    public ResponseExchanges() {
    }

    public ResponseExchangesResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseExchanges{" +
                "result=" + result +
                '}';
    }

    public static class ResponseExchangesResult extends ResponseResultObject implements Serializable {

        /**
         * Left null when "Exchanges" is missing or JSON null. The elements keep the order of the
         * JSON array, and the getter hands back that same list instance.
         */
        @SerializedName("Exchanges")
        private List<Exchange> exchanges;

        public ResponseExchangesResult() {
        }

        public List<Exchange> getExchanges() {
            return exchanges;
        }

        @Override
        public String toString() {
            return "ResponseExchangesResult{" +
                    "exchanges=" + exchanges +
                    '}';
        }

    }

}
