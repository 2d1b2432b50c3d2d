/*
 * Packs a list of audit data types and a map of custom extra headers into a transaction input. It
 * also records how many types the list held when the object was built.
 */
package com.obledor.android.core.model.input.exportData;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.exportData.AuditDataType;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class SendDataToWorkflowInput extends BaseTransactionInput {

    private List<AuditDataType> auditDataTypeList;
    /**
     * The list size is captured once in the constructor and never recomputed. If the object is
     * built with 3 types and one more is then added to the same list, this still reports 3.
     */
    private int allDataTypesTotal;

    public SendDataToWorkflowInput(Integer idUser, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, List<AuditDataType> auditDataTypeList) {
        super(idUser, extendedProperties);
        setCustomExtraHeaders(customExtraHeaders);
        this.auditDataTypeList = auditDataTypeList;
        // The list is kept by reference, not copied, and must not be null, because size() is
        // called on it here.
        allDataTypesTotal = auditDataTypeList.size();
    }

    public int getAllDataTypesTotal() {
        return allDataTypesTotal;
    }


    public List<AuditDataType> getAuditDataTypeList() {
        return auditDataTypeList;
    }

    @Override
    public String toString() {
        return "SendDataToWorkflowInput{" +
                "auditDataTypeList=" + auditDataTypeList +
                ", allDataTypesTotal=" + allDataTypesTotal +
                '}';
    }
}
