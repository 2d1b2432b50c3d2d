package com.obledor.android.core.model.output.exportData;

import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.exportData.ResponseGetAuditDataFiles;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

/**
 * The type Audit data files output
 */
public class AuditDataFilesOutput extends BaseOutput {

    /**
     * There is no setter, so only the constructors assign this list. The list object itself can
     * still be changed through the getter.
     */
    private List<AuditDataFile> auditDataFilesList;

    /**
     * Instantiates a new Audit data files output.
     *
     * @param baseError          the base error
     * @param baseStatus         the base status
     * @param extendedProperties the extended properties
     * @param headers            the headers
     * @param auditDataFileList  the audit data file list
     */
    public AuditDataFilesOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<AuditDataFile> auditDataFileList) {
        super(baseError, baseStatus, extendedProperties, headers);
        this.auditDataFilesList = auditDataFileList;
    }

    /**
     * Instantiates a new Audit data files output.
     *
     * @param response the response
     */
    public AuditDataFilesOutput(ResponseGetAuditDataFiles response) {
        // Error, status and headers are read from the response, and extended properties from its
        // result. Both the response and its result must be non-null, or this throws
        // NullPointerException.
        super(response.getError(), response.getStatus(), response.getResult().getExtendedProperties(), response.getHeaders());
        this.auditDataFilesList = response.getResult().getAuditDataFileList();
    }

    /**
     * Gets audit data file list.
     *
     * @return the audit data file list
     */
    public List<AuditDataFile> getAuditDataFilesList() {
        // Returns the stored list itself, so callers can modify its contents.
        return auditDataFilesList;
    }

    @Override
    public String toString() {
        return "AuditDataFilesOutput{" +
                "auditDataFilesList=" + auditDataFilesList +
                '}';
    }
}
