/*
 * Holds the parsed reply to a corporate groups request. When Gson parses the JSON, it puts the
 * "Result" object into the nested result type and turns its "CorporateGroups" array into a list.
 * Callers go through getResult() and then getCorporateGroups(). Either call returns null when its
 * key is missing or null in the JSON, so each needs a check.
 */
package com.obledor.android.core.model.network.response.operations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.operations.CorporateGroups;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseCorporateGroups extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseCorporateGroupsResult result;

    /**
     * Gson calls this empty constructor and then sets the private fields by reflection, so no
     * setters are needed.
     */
    public ResponseCorporateGroups() {
    }

    public ResponseCorporateGroupsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseCorporateGroups{" +
                "result=" + result +
                '}';
    }

    /**
     * Extends ResponseResultObject, and Gson also reads inherited fields, so any keys the base
     * type maps are read from the same "Result" object as the list.
     */
    public static class ResponseCorporateGroupsResult extends ResponseResultObject implements Serializable {

        @SerializedName("CorporateGroups")
        private List<CorporateGroups> corporateGroups;

        public ResponseCorporateGroupsResult() {
        }

        public List<CorporateGroups> getCorporateGroups() {
            return corporateGroups;
        }

        @Override
        public String toString() {
            return "ResponseCorporateGroupsResult{" +
                    "corporateGroups=" + corporateGroups +
                    '}';
        }

    }

}
