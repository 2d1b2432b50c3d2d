/*
 * Builds the request body for fetching audit data files: the inherited extended properties plus an
 * optional export file id, which Gson writes under the key idExportDataFile.
 */
package com.obledor.android.core.model.network.request.exportData;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestGetAuditDataFiles extends RequestObject {

    @SerializedName("idExportDataFile")
    private Integer idExportDataFile;

    /**
     * Leaves idExportDataFile null. Because it is a boxed Integer, the id can be absent entirely,
     * whereas an int field would default to 0.
     */
    public RequestGetAuditDataFiles(List<ExtendedPropertie> extendedProperties) {
        super(extendedProperties);
    }

    public RequestGetAuditDataFiles(List<ExtendedPropertie> extendedProperties, Integer idExportDataFile) {
        super(extendedProperties);
        this.idExportDataFile = idExportDataFile;
    }

    public Integer getIdExportDataFile() {
        return idExportDataFile;
    }

    @Override
    public String toString() {
        return "RequestGetAuditDataFiles{" +
                "idExportDataFile=" + idExportDataFile +
                '}';
    }
}
