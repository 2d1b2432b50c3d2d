/*
 * Gson reads "Result" into the nested result, whose "Items" array becomes an ArrayList of
 * OpenBankConsentDetail. The outer class adds only that result to ResponseObject, and both
 * toStrings nest down to each detail.
 */
package com.obledor.android.core.model.network.response.openBanking;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.openBanking.OpenBankConsentDetail;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseUserConsentDetailList extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseUserConsentDetailListResult result;

    public ResponseUserConsentDetailList() {
    }

    public ResponseUserConsentDetailListResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseUserConsentDetailList{" +
                "result=" + result +
                '}';
    }

    /**
     * The details of the customer's open banking consents.
     */
    public static class ResponseUserConsentDetailListResult extends ResponseResultObject implements Serializable {

        /**
         * Declared as a concrete ArrayList, so Gson builds an ArrayList for it. The field is null
         * when "Items" is missing and empty for [].
         */
        @SerializedName("Items")
        private ArrayList<OpenBankConsentDetail> items;

        public ResponseUserConsentDetailListResult() {
        }

        /**
         * Returns the stored list itself, so a caller that adds or removes items changes this
         * response too.
         */
        public ArrayList<OpenBankConsentDetail> getItems() {
            return items;
        }

        @Override
        public String toString() {
            return "ResponseUserConsentDetailListResult{" +
                    "items=" + items +
                    '}';
        }
    }
}
