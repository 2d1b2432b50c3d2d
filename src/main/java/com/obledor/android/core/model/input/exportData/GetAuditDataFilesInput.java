/*
 * Wraps the id of one export data file together with the user id and extended properties, which go
 * to the base input, as a request for that file's audit data.
 */
package com.obledor.android.core.model.input.exportData;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class GetAuditDataFilesInput extends BaseInput {
    /**
     * This is a boxed Integer, so a null id passes through unchanged. There is no setter, so it
     * stays fixed after construction.
     */
    private Integer idExportDataFile;

    public GetAuditDataFilesInput(Integer idUser, List<ExtendedPropertie> extendedProperties, Integer idExportDataFile) {
        super(idUser, extendedProperties);
        this.idExportDataFile = idExportDataFile;
    }

    public Integer getIdExportDataFile() {
        return idExportDataFile;
    }

    @Override
    public String toString() {
        return "GetAuditDataFilesInput{" +
                "idExportDataFile=" + idExportDataFile +
                '}';
    }
}
