/*
 * Gson reads "Result" into ResponseGetBanksResult, whose "Banks" array becomes a list of
 * SourceBank. The outer class only wraps this result, and toString nests down through the list to
 * each bank.
 */
package com.obledor.android.core.model.network.response.openBanking.connect;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.openBanking.connect.SourceBank;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseGetBanks extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseGetBanksResult result;

    public ResponseGetBanks() {
    }

    public ResponseGetBanksResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseGetBanks{" +
                "result=" + result +
                '}';
    }

    /**
     * The banks a customer may connect (open banking).
     */
    public static class ResponseGetBanksResult extends ResponseResultObject implements Serializable {

        /**
         * Null when "Banks" is absent. An empty array gives an empty list.
         */
        @SerializedName("Banks")
        private List<SourceBank> banks;

        public ResponseGetBanksResult() {
        }

        /**
         * Returns the stored list itself, not a copy, so changes made by a caller are shared with
         * this response.
         */
        public List<SourceBank> getBanks() {
            return banks;
        }

        @Override
        public String toString() {
            return "ResponseGetBanksResult{" +
                    "banks=" + banks +
                    '}';
        }
    }
}
