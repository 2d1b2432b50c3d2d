/*
 * Gson model for a corporate customer's custom groups: the "Result" key maps to the nested result
 * type, which holds the groups as an ArrayList along with a separate row count.
 */
package com.obledor.android.core.model.network.response.corporate;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.corporate.CorporateCustomGroup;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCorporateCustomGroups extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseCorporateCustomGroupsResult result;

    public ResponseCorporateCustomGroups() {
    }

    public ResponseCorporateCustomGroupsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseCorporateCustomGroups{" +
                "result=" + result +
                '}';
    }

    /**
     * The corporate customer's custom groups of accounts, and how many there are in all.
     */
    public static class ResponseCorporateCustomGroupsResult extends ResponseResultObject implements Serializable {

        @SerializedName("CorporateCustomGroupList")
        private ArrayList<CorporateCustomGroup> corporateCustomGroupList;

        /**
         * Read from its own key and never compared with the list, so it can differ from
         * getCorporateCustomGroupList().size(). As a boxed Integer it is null when the key is
         * absent, and unboxing that null into an int throws NullPointerException.
         */
        @SerializedName("TotalRows")
        private Integer totalRows;

        public ResponseCorporateCustomGroupsResult() {
        }

        /**
         * Returns the deserialized list itself, so a caller that adds or removes groups changes
         * this response object.
         */
        public ArrayList<CorporateCustomGroup> getCorporateCustomGroupList() {
            return corporateCustomGroupList;
        }

        public Integer getTotalRows() {
            return totalRows;
        }

        @Override
        public String toString() {
            return "ResponseCorporateCustomGroupsResult{" +
                    "corporateCustomGroupList=" + corporateCustomGroupList +
                    ", totalRows=" + totalRows +
                    '}';
        }
    }
}
