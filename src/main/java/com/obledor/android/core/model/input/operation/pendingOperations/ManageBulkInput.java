package com.obledor.android.core.model.input.operation.pendingOperations;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class ManageBulkInput extends BaseTransactionInput implements Serializable {

    private String reason;

    private List<UUID> collection;

    private Integer componentTag;

    private Object objectValue;

    private Object objectValue2;

    private String credentialType;

    private String credentialValue;

    private Object objectValue3;

    private Object objectValue4;

    private Object objectValue5;

    private Object objectValue6;

    private Object objectValue7;

    private List<UUID> selectedOperationsUUID;

    public ManageBulkInput() {
    }

    public ManageBulkInput(Integer componentTag, Object objectValue, Object objectValue2, String credentialType, String credentialValue, Object objectValue3, Object objectValue4, Object objectValue5, Object objectValue6, Object objectValue7, List<UUID> selectedOperationsUUID, String reason) {
        this.componentTag = componentTag;
        this.objectValue = objectValue;
        this.objectValue2 = objectValue2;
        this.credentialType = credentialType;
        this.credentialValue = credentialValue;
        this.objectValue3 = objectValue3;
        this.objectValue4 = objectValue4;
        this.objectValue5 = objectValue5;
        this.objectValue6 = objectValue6;
        this.objectValue7 = objectValue7;
        this.selectedOperationsUUID = selectedOperationsUUID;
        this.reason = reason;
    }

    public ManageBulkInput(Integer componentTag, Object objectValue, List<UUID> selectedOperationsUUID, String reason) {
        this.componentTag = componentTag;
        this.objectValue = objectValue;
        this.selectedOperationsUUID = selectedOperationsUUID;
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public List<UUID> getCollection() {
        return collection;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setCollection(List<UUID> collection) {
        this.collection = collection;
    }

    @Override
    public String toString() {
        return "ManageBulkInput{" +
                "reason=" + reason +
                ", collection=" + collection +
                ", componentTag=" + componentTag +
                ", objectValue=" + objectValue +
                ", objectValue2=" + objectValue2 +
                ", credentialType=" + credentialType +
                ", credentialValue=" + credentialValue +
                ", objectValue3=" + objectValue3 +
                ", objectValue4=" + objectValue4 +
                ", objectValue5=" + objectValue5 +
                ", objectValue6=" + objectValue6 +
                ", objectValue7=" + objectValue7 +
                ", selectedOperationsUUID=" + selectedOperationsUUID +
                '}';
    }

}
