/*
 * Gson model for the audit data files response: "Result.AuditDataFileList" is parsed element by
 * element into AuditDataFile objects, with the same structure as ResponseAuditDataTypes but a
 * different element type and key.
 */
package com.obledor.android.core.model.network.response.exportData;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseGetAuditDataFiles extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseGetAuditDataFilesResult result;

    public ResponseGetAuditDataFiles() {
    }

    public ResponseGetAuditDataFilesResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseGetAuditDataFiles{" +
                "result=" + result +
                '}';
    }

    public static class ResponseGetAuditDataFilesResult extends ResponseResultObject implements Serializable {

        /**
         * The key text in the annotation, not the field name, decides what Gson reads. Renaming
         * the field is harmless, while changing the annotation changes the JSON key. Null when the
         * key is missing.
         */
        @SerializedName("AuditDataFileList")
        private List<AuditDataFile> auditDataFileList;

        public ResponseGetAuditDataFilesResult() {
        }

        public List<AuditDataFile> getAuditDataFileList() {
            return auditDataFileList;
        }

        @Override
        public String toString() {
            return "ResponseGetAuditDataFilesResult{" +
                    "auditDataFileList=" + auditDataFileList +
                    '}';
        }

    }

}
