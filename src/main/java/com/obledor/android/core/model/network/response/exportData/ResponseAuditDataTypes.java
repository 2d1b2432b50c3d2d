/*
 * Gson model for the audit data types response: "Result.AuditDataTypeList" becomes a list of
 * AuditDataType, and each toString delegates one level down, so printing the outer object lists
 * every type.
 */
package com.obledor.android.core.model.network.response.exportData;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.exportData.AuditDataType;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseAuditDataTypes extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseAuditDataTypesResult result;

    public ResponseAuditDataTypes() {
    }

    public ResponseAuditDataTypesResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseAuditDataTypes{" +
                "result=" + result +
                '}';
    }

    public static class ResponseAuditDataTypesResult extends ResponseResultObject implements Serializable {

        /**
         * Null when the key is absent and empty for an empty array. The getter returns the list
         * Gson built, so changes made through it stay on this response.
         */
        @SerializedName("AuditDataTypeList")
        private List<AuditDataType> auditDataTypeList;

        public ResponseAuditDataTypesResult() {
        }

        public List<AuditDataType> getAuditDataTypeList() {
            return auditDataTypeList;
        }

        @Override
        public String toString() {
            return "ResponseAuditDataTypesResult{" +
                    "auditDataTypeList=" + auditDataTypeList +
                    '}';
        }

    }

}
