/*
 * Request body identifying an operation by id, with an optional reason string. It is built either
 * from explicit values or from an OperationInput. Gson writes the fields under operationId and
 * Reason, whose casing differs, next to the inherited ExtendedProperties.
 */
package com.obledor.android.core.model.network.request.generic;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.input.operation.OperationInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class RequestWithOperationId extends RequestObject implements Serializable {

    private static final long serialVersionUID = 2621637271709558817L;

    /**
     * Operation OperationId
     */

    @SerializedName("operationId")
    private String operationId;

    @SerializedName("Reason")
    private String reason;

    /**
     * Leaves reason null; the three-argument form or setReason supplies it.
     */
    public RequestWithOperationId(List<ExtendedPropertie> extendedProperties, String operationId) {
        super(extendedProperties);
        this.operationId = operationId;
    }

    public RequestWithOperationId(List<ExtendedPropertie> extendedProperties, String operationId, String reason) {
        super(extendedProperties);
        this.operationId = operationId;
        this.reason = reason;
    }

    /**
     * Pulls the extended properties, operation id and reason from the input in one step, storing
     * whatever the input getters return, nulls included.
     */
    public RequestWithOperationId(OperationInput operationInput) {
        super(operationInput.getExtendedProperties());
        this.operationId = operationInput.getOperationId();
        this.reason = operationInput.getReason();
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


    @Override
    public String toString() {
        return "RequestWithOperationId{" +
                "operationId='" + operationId + '\'' +
                ", reason='" + reason + '\'' +
                '}';
    }
}
