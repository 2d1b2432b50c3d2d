/*
 * Holds the identifier of an operation to cancel, plus an optional reason, on top of the shared
 * BaseInput arguments. Four constructors cover each mix of with or without the extra string map
 * and with or without a reason. Each one passes the base arguments up first and then stores its
 * own fields.
 */
package com.obledor.android.core.model.input.operation.pendingOperations.cancelOperation;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class CancelOperationInput extends BaseInput {
    private String operationId;
    private String reason;

    /**
     * Leaves reason null; call setReason afterwards if a reason is needed.
     */
    public CancelOperationInput(Integer userPermissionsProfileCode, List<ExtendedPropertie> extendedPropeties, String operationId) {
        super(userPermissionsProfileCode, extendedPropeties);
        this.operationId = operationId;
    }

    /**
     * Same as the constructor above, but the map goes to the three-argument base constructor;
     * reason still stays null.
     */
    public CancelOperationInput(Integer userPermissionsProfileCode, List<ExtendedPropertie> extendedPropeties, HashMap<String, String> map, String operationId) {
        super(userPermissionsProfileCode, extendedPropeties, map);
        this.operationId = operationId;
    }

    public CancelOperationInput(Integer userPermissionsProfileCode, List<ExtendedPropertie> extendedPropeties, String operationId, String reason) {
        super(userPermissionsProfileCode, extendedPropeties);
        this.operationId = operationId;
        this.reason = reason;
    }

    public CancelOperationInput(Integer userPermissionsProfileCode, List<ExtendedPropertie> extendedPropeties, HashMap<String, String> map, String operationId, String reason) {
        super(userPermissionsProfileCode, extendedPropeties, map);
        this.operationId = operationId;
        this.reason = reason;
    }

    public String getOperationId() {
        return operationId;
    }

    public String getReason() {
        return reason;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Prints only operationId and reason, so inherited values never appear here; a null field
     * shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "CancelOperationInput{" +
                "operationId='" + operationId + '\'' +
                ", reason='" + reason + '\'' +
                '}';
    }
}
