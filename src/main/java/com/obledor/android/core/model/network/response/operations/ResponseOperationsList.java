/*
 * Parses a paged list of operations. The "Result" object is read into
 * ResponseOperationHistoricResult, which holds PageCount, RecordCount and the OperationList of the
 * page. ResponseOperationsListResult adds no fields beyond its base type and is not the type of
 * the outer result field. Callers read getResult() and then the counts and the list, each of which
 * may be null.
 */
package com.obledor.android.core.model.network.response.operations;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseOperationsList extends ResponseObject implements Serializable {

    /**
     * Declared as ResponseOperationHistoricResult, so Gson applies that class's keys to "Result",
     * including the paging counts.
     */
    @SerializedName("Result")
    private ResponseOperationHistoricResult result;

    public ResponseOperationsList() {
    }

    public ResponseOperationHistoricResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseOperationsList{" +
                "result=" + result +
                '}';
    }

    /**
     * Declares no fields of its own, so parsing into it keeps only what ResponseResultObject maps.
     */
    public static class ResponseOperationsListResult extends ResponseResultObject implements Serializable {

        public ResponseOperationsListResult() {
        }

    }

    public static class ResponseOperationHistoricResult extends ResponseResultObject implements Serializable {

        /**
         * PageCount and RecordCount are boxed and read apart from the list. Nothing here checks
         * that they agree with operationList.size(), and unboxing either one when absent throws.
         */
        @SerializedName("PageCount")
        private Integer pageCount;

        @SerializedName("RecordCount")
        private Integer recordCount;

        @SerializedName("OperationList")
        private List<Operation> operationList;

        public ResponseOperationHistoricResult() {
        }

        public Integer getPageCount() {
            return pageCount;
        }

        public Integer getRecordCount() {
            return recordCount;
        }

        public List<Operation> getOperationList() {
            return operationList;
        }

        @Override
        public String toString() {
            return "ResponseOperationHistoricResult{" +
                    "pageCount=" + pageCount +
                    ", recordCount=" + recordCount +
                    ", operationList=" + operationList +
                    '}';
        }

    }

}
