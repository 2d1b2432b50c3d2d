package com.obledor.android.core.model.output.exportData;

import com.obledor.android.core.model.network.objects.exportData.AuditDataType;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.exportData.ResponseAuditDataTypes;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

/**
 * The type Audit data types output.
 */
public class AuditDataTypesOutput extends BaseOutput {

    /**
     * Stored by reference from whichever constructor or setter last assigned it. It is never
     * copied, so the caller and this object share one list.
     */
    private List<AuditDataType> auditDataTypeList;

    /**
     * Instantiates a new Audit data types output.
     *
     * @param baseError          the base error
     * @param baseStatus         the base status
     * @param extendedProperties the extended properties
     * @param headers            the headers
     * @param auditDataTypeList  the audit data type list
     */
    public AuditDataTypesOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<AuditDataType> auditDataTypeList) {
        super(baseError, baseStatus, extendedProperties, headers);
        this.auditDataTypeList = auditDataTypeList;
    }

    /**
     * Instantiates a new Audit data types output.
     *
     * @param responseAuditDataTypes the response audit data types
     */
    public AuditDataTypesOutput(ResponseAuditDataTypes responseAuditDataTypes) {
        // Error, status and headers are read from the response, and extended properties from its
        // result. A null response or a null result throws NullPointerException before the list is
        // read.
        super(responseAuditDataTypes.getError(), responseAuditDataTypes.getStatus(), responseAuditDataTypes.getResult().getExtendedProperties(), responseAuditDataTypes.getHeaders());
        // The list is kept exactly as the result returns it, null included.
        this.auditDataTypeList = responseAuditDataTypes.getResult().getAuditDataTypeList();
    }

    /**
     * Gets audit data type list.
     *
     * @return the audit data type list
     */
    public List<AuditDataType> getAuditDataTypeList() {
        return auditDataTypeList;
    }

    /**
     * Sets audit data type list.
     *
     * @param auditDataTypeList the audit data type list
     */
    public void setAuditDataTypeList(List<AuditDataType> auditDataTypeList) {
        this.auditDataTypeList = auditDataTypeList;
    }

    @Override
    public String toString() {
        return "AuditDataTypesOutput{" +
                "auditDataTypeList=" + auditDataTypeList +
                '}';
    }
}
