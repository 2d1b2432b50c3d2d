/*
 * Parses the reply that describes an operation waiting for authorization. Gson reads "Result" into
 * the nested result type, which holds three parts side by side: the list of authorizations already
 * recorded, one OperationDetail object, and the list of combinations. Callers go through
 * getResult() and then each getter. Any part missing from the JSON stays null, so lists need a
 * null check before iterating.
 */
package com.obledor.android.core.model.network.response.operations.operationAuthorizeDetail;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.operations.Authorization;
import com.obledor.android.core.model.network.objects.operations.Combination;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseOperationAuthorizeDetail extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseOperationAuthorizeDetailResult result;

    public ResponseOperationAuthorizeDetail() {
    }

    public ResponseOperationAuthorizeDetailResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseOperationAuthorizeDetail{" +
                "result=" + result +
                '}';
    }

    /**
     * The authorizations an operation has, its detail and the authorization combinations that execute it.
     */
    public static class ResponseOperationAuthorizeDetailResult extends ResponseResultObject implements Serializable {

        /**
         * Filled from the "Authorizations" array. An empty JSON array gives an empty list, while a
         * missing key gives null.
         */
        @SerializedName("Authorizations")
        private List<Authorization> authorizations;

        /**
         * A single object, not a list: Gson builds one OperationDetail from the "OperationDetail"
         * value, or leaves null when it is absent or null.
         */
        @SerializedName("OperationDetail")
        private OperationDetail operationDetail;

        /**
         * Filled from the "Combinations" array and kept independent of the authorizations list.
         * Nothing here links entries of one list to the other.
         */
        @SerializedName("Combinations")
        private List<Combination> combinations;

        public ResponseOperationAuthorizeDetailResult() {
        }

        public List<Authorization> getAuthorizations() {
            return authorizations;
        }

        public OperationDetail getOperationDetail() {
            return operationDetail;
        }

        public List<Combination> getCombinations() {
            return combinations;
        }

        @Override
        public String toString() {
            return "ResponseOperationAuthorizeDetailResult{" +
                    "authorizations=" + authorizations +
                    ", operationDetail=" + operationDetail +
                    ", combinations=" + combinations +
                    '}';
        }
    }
}
