/*
 * Carries one operation identifier alongside the BaseInput arguments, for a request about an
 * operation's authorization details. Both constructors hand the base arguments to the matching
 * super constructor, with or without the string map, and then store the identifier.
 */
package com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class OperationAuthorizeDetailsInput extends BaseInput {
    private String operationId;

    public OperationAuthorizeDetailsInput(Integer userPermissionsProfileCode, List<ExtendedPropertie> extendedPropeties, String operationId) {
        super(userPermissionsProfileCode, extendedPropeties);
        this.operationId = operationId;
    }

    public OperationAuthorizeDetailsInput(Integer userPermissionsProfileCode, List<ExtendedPropertie> extendedPropeties, HashMap<String, String> map, String operationId) {
        super(userPermissionsProfileCode, extendedPropeties, map);
        this.operationId = operationId;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    /**
     * Shows only operationId; inherited fields are not included.
     */
    @Override
    public String toString() {
        return "OperationAuthorizeDetailsInput{" +
                "operationId='" + operationId + '\'' +
                '}';
    }
}
