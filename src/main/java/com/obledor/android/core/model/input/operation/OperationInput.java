/*
 * Describes an action on an existing operation, identified by operationId and transactionId, with
 * an own-authorization flag and an optional reason, layered on the account, schedule, amount and
 * currency data of BaseTransactionInput. Constructors come in three shapes, each with and without
 * reason: id-only forms that run the no-argument superclass constructor, forms without
 * clientParams, and forms with clientParams and a description. getOperationId and setOperationId
 * override the superclass pair so that they use this class's own field.
 */
package com.obledor.android.core.model.input.operation;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OperationInput extends BaseTransactionInput {

    /**
     * This class's own copy of the operation id; the overridden accessors below read and write
     * this field.
     */
    private String operationId;
    private Integer transactionId;
    private boolean isOwnAuthorization;
    /**
     * Null unless one of the reason-taking constructors or setReason supplies it.
     */
    private String reason;

    /**
     * The implicit no-argument superclass constructor runs first, so the extended properties are
     * applied afterwards through the inherited setter.
     */
    public OperationInput(String operationId, Integer transactionId, boolean isOwnAuthorization, List<ExtendedPropertie> extendedProperties) {
        this.operationId = operationId;
        this.transactionId = transactionId;
        this.isOwnAuthorization = isOwnAuthorization;
        setExtendedProperties(extendedProperties);
    }

    public OperationInput(Integer idContract, List<ExtendedPropertie> extendedProperties, String sourceAccount, String targetAccount, ScheduleInput schedule, String amount, String currency, Date requestDate, String operationId, Integer transactionId, boolean isOwnAuthorization) {
        // operationId is handed to the superclass in this call and is also stored in this class's
        // field.
        super(idContract, extendedProperties, sourceAccount, targetAccount, schedule, amount, currency, operationId, requestDate);
        this.operationId = operationId;
        this.transactionId = transactionId;
        this.isOwnAuthorization = isOwnAuthorization;
    }

    public OperationInput(Integer id, List<ExtendedPropertie> extendedProperties, HashMap<String, String> clientParams, String sourceAccount, String targetAccount, ScheduleInput schedule, String amount, String currency, String description, Date requestDate, String operationId, Integer transactionId, boolean isOwnAuthorization) {
        // The operation id is not among the arguments passed to the superclass here, so it is held
        // through this class's field, which the overridden getter returns.
        super(id, extendedProperties, clientParams, sourceAccount, targetAccount, schedule, amount, currency, description, requestDate);
        this.operationId = operationId;
        this.transactionId = transactionId;
        this.isOwnAuthorization = isOwnAuthorization;
    }

    public OperationInput(String operationId, Integer transactionId, boolean isOwnAuthorization, String reason, List<ExtendedPropertie> extendedProperties) {
        this.operationId = operationId;
        this.transactionId = transactionId;
        this.isOwnAuthorization = isOwnAuthorization;
        this.reason = reason;
        setExtendedProperties(extendedProperties);
    }

    public OperationInput(Integer idContract, List<ExtendedPropertie> extendedProperties, String sourceAccount, String targetAccount, ScheduleInput schedule, String amount, String currency, Date requestDate, String operationId, Integer transactionId, boolean isOwnAuthorization, String reason) {
        super(idContract, extendedProperties, sourceAccount, targetAccount, schedule, amount, currency, operationId, requestDate);
        this.operationId = operationId;
        this.transactionId = transactionId;
        this.isOwnAuthorization = isOwnAuthorization;
        this.reason = reason;
    }

    public OperationInput(Integer id, List<ExtendedPropertie> extendedProperties, HashMap<String, String> clientParams, String sourceAccount, String targetAccount, ScheduleInput schedule, String amount, String currency, String description, Date requestDate, String operationId, Integer transactionId, boolean isOwnAuthorization, String reason) {
        super(id, extendedProperties, clientParams, sourceAccount, targetAccount, schedule, amount, currency, description, requestDate);
        this.operationId = operationId;
        this.transactionId = transactionId;
        this.isOwnAuthorization = isOwnAuthorization;
        this.reason = reason;
    }

    /**
     * Because this overrides the superclass method, a call through a BaseTransactionInput
     * reference also returns this class's field.
     */
    @Override
    public String getOperationId() {
        return operationId;
    }

    public String getReason() {
        return reason;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public boolean isOwnAuthorization() {
        return isOwnAuthorization;
    }

    /**
     * Paired with the getter override, so a value written through a BaseTransactionInput reference
     * is read back by getOperationId.
     */
    @Override
    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public void setOwnAuthorization(boolean ownAuthorization) {
        isOwnAuthorization = ownAuthorization;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }
}
