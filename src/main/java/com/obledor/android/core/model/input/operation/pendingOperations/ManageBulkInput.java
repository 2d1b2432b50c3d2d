/*
 * Carries one action over a chosen set of operations, identified by UUID, together with a reason
 * text. The long constructor also fills the credential type and token on BaseTransactionInput,
 * plus seven untyped values. The short one sets only the tag, the first value, the ids and the
 * reason. reason and collection can be replaced afterwards through setters.
 */
package com.obledor.android.core.model.input.operation.pendingOperations;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class ManageBulkInput extends BaseTransactionInput implements Serializable {

    private String reason;

    /**
     * The UUID list is kept by reference, so the caller's later edits to it change what this input
     * carries.
     */
    private List<UUID> collection;

    private Object objectValue;

    private Object objectValue2;

    private Object objectValue3;

    private Object objectValue4;

    private Object objectValue5;

    private Object objectValue6;

    private Object objectValue7;

    public ManageBulkInput() {
    }

    public ManageBulkInput(Integer componentTag, Object objectValue, Object objectValue2, String credentialType, String credentialValue, Object objectValue3, Object objectValue4, Object objectValue5, Object objectValue6, Object objectValue7, List<UUID> selectedOperationsUUID, String reason) {
        setComponentTag(componentTag);
        this.objectValue = objectValue;
        this.objectValue2 = objectValue2;
        setCredentialType(credentialType);
        // The credential value goes to the inherited token field, which toString leaves out even
        // though it prints the credential type.
        setTokenValue(credentialValue);
        this.objectValue3 = objectValue3;
        this.objectValue4 = objectValue4;
        this.objectValue5 = objectValue5;
        this.objectValue6 = objectValue6;
        this.objectValue7 = objectValue7;
        this.collection = selectedOperationsUUID;
        this.reason = reason;
    }

    /**
     * objectValue2 to objectValue7 stay null, and this constructor sets no credential.
     */
    public ManageBulkInput(Integer componentTag, Object objectValue, List<UUID> selectedOperationsUUID, String reason) {
        setComponentTag(componentTag);
        this.objectValue = objectValue;
        this.collection = selectedOperationsUUID;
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
        // Reads the tag and credential type through the inherited getters, since those values live
        // in the base class.
        return "ManageBulkInput{" +
                "reason=" + reason +
                ", collection=" + collection +
                ", componentTag=" + getComponentTag() +
                ", objectValue=" + objectValue +
                ", objectValue2=" + objectValue2 +
                ", credentialType=" + getCredentialType() +
                ", objectValue3=" + objectValue3 +
                ", objectValue4=" + objectValue4 +
                ", objectValue5=" + objectValue5 +
                ", objectValue6=" + objectValue6 +
                ", objectValue7=" + objectValue7 +
                '}';
    }

}
