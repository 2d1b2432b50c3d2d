/*
 * Builds the request that sends the chosen audit data types to a workflow, either from raw values
 * or from a SendDataToWorkflowInput. Gson writes the list under AuditDataTypes and the count under
 * AllDataTypesTotal, next to the inherited ExtendedProperties.
 */
package com.obledor.android.core.model.network.request.exportData;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.input.exportData.SendDataToWorkflowInput;
import com.obledor.android.core.model.network.objects.exportData.AuditDataType;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestSendExportDataToWorkflow extends RequestObject {

    @SerializedName("AuditDataTypes")
    private List<AuditDataType> auditDataTypeList;

    /**
     * This is a primitive int, so it is always present in the JSON. The value is taken as given
     * and is never computed from the list size.
     */
    @SerializedName("AllDataTypesTotal")
    private int allDataTypesTotal;

    public RequestSendExportDataToWorkflow(List<ExtendedPropertie> extendedProperties, List<AuditDataType> auditDataTypeList, int allDataTypesTotal) {
        super(extendedProperties);
        this.auditDataTypeList = auditDataTypeList;
        this.allDataTypesTotal = allDataTypesTotal;
    }

    /**
     * Takes all three values from the input. The list stored is the one the input getter returns,
     * so changes to it before serialization show up in the request.
     */
    public RequestSendExportDataToWorkflow(SendDataToWorkflowInput sendDataToWorkflowInput) {
        super(sendDataToWorkflowInput.getExtendedProperties());
        this.auditDataTypeList = sendDataToWorkflowInput.getAuditDataTypeList();
        this.allDataTypesTotal = sendDataToWorkflowInput.getAllDataTypesTotal();
    }

    public int getAllDataTypesTotal() {
        return allDataTypesTotal;
    }

    public List<AuditDataType> getAuditDataTypeList() {
        return auditDataTypeList;
    }

    @Override
    public String toString() {
        return "RequestSendExportDataToWorkflow{" +
                "auditDataTypeList=" + auditDataTypeList +
                ", allDataTypesTotal=" + allDataTypesTotal +
                '}';
    }
}
