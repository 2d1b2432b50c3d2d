/*
 * Gson model for one group's account listing: the "Result" object is flattened into four fields,
 * with the "LstAccounts" array parsed element by element as CustomerProduct.
 */
package com.obledor.android.core.model.network.response.corporate;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCorporateGroupAccounts extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseCorporateGroupAccountsResult result;

    public ResponseCorporateGroupAccounts() {
    }

    public ResponseCorporateGroupAccountsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseCorporateGroupAccounts{" +
                "result=" + result +
                '}';
    }

    /**
     * One custom group of a corporate customer: its id, name, order and accounts.
     */
    public static class ResponseCorporateGroupAccountsResult extends ResponseResultObject implements Serializable {

        @SerializedName("LstAccounts")
        private ArrayList<CustomerProduct> lstAccounts;

        /**
         * IdGroup and Order are boxed Integers, so a missing key stays null instead of becoming 0;
         * unboxing either into an int without a check throws NullPointerException.
         */
        @SerializedName("IdGroup")
        private Integer idGroup;

        @SerializedName("Name")
        private String name;

        /**
         * Only the value sent under "Order" is stored; nothing here sorts groups or accounts by
         * it, so any ordering is up to the caller.
         */
        @SerializedName("Order")
        private Integer order;

        public ResponseCorporateGroupAccountsResult() {
        }

        /**
         * Returns the same ArrayList that Gson built, not a copy, and returns null when
         * "LstAccounts" is absent.
         */
        public ArrayList<CustomerProduct> getLstAccounts() {
            return lstAccounts;
        }

        public Integer getIdGroup() {
            return idGroup;
        }

        public String getName() {
            return name;
        }

        public Integer getOrder() {
            return order;
        }

        @Override
        public String toString() {
            return "ResponseCorporateGroupAccountsResult{" +
                    "lstAccounts=" + lstAccounts +
                    ", idGroup=" + idGroup +
                    ", name=" + name +
                    ", order=" + order +
                    '}';
        }
    }
}
