/*
 * Gson model for the cultures response: "Result" maps to a nested type whose "CultureList" array
 * becomes an ArrayList of Culture, and toString on the outer object delegates down to each
 * Culture.
 */
package com.obledor.android.core.model.network.response.cultures;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.cultures.Culture;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCultures extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseCulturesResult result;

    public ResponseCultures() {
    }

    public ResponseCulturesResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseCultures{" +
                "result=" + result +
                '}';
    }

    /**
     * The cultures (languages and their formats) the bank offers, enabled or not.
     */
    public static class ResponseCulturesResult extends ResponseResultObject implements Serializable {

        /**
         * Every entry is kept as sent and nothing here filters by enabled state, so a caller that
         * shows only enabled cultures must check each Culture itself. Null when the key is
         * missing.
         */
        @SerializedName("CultureList")
        private ArrayList<Culture> cultureList;

        public ResponseCulturesResult() {
        }

        public ArrayList<Culture> getCultureList() {
            return cultureList;
        }

        @Override
        public String toString() {
            return "ResponseCulturesResult{" +
                    "cultureList=" + cultureList +
                    '}';
        }
    }
}
