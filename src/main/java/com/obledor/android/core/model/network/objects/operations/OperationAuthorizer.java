/*
 * Gson model of one person's authorisation state on an operation: the numeric status with its
 * description, the alias and profile values, a reason and the creation date. Gson sets all fields,
 * and the class only reads them back.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OperationAuthorizer implements Serializable {

    /**
     * Boxed, so a missing key stays null; the description field carries the matching text exactly
     * as the service sent it.
     */
    @SerializedName("OperationAuthorizationStatusId")
    private Integer operationAuthorizationStatusId;

    @SerializedName("AliasValue")
    private String aliasValue;

    @SerializedName("OperationAuthorizationStatusDescription")
    private String operationAuthorizationStatusDescription;

    @SerializedName("Reason")
    private String reason;

    /**
     * Typed as Object, unlike the string date in Authorization, so any JSON form is accepted: a
     * string stays a String and a number becomes a Double.
     */
    @SerializedName("CreationDate")
    private Object creationDate;

    @SerializedName("ProfileValue")
    private String profileValue;

    public OperationAuthorizer() {
    }

    public Integer getOperationAuthorizationStatusId() {
        return operationAuthorizationStatusId;
    }

    public String getAliasValue() {
        return aliasValue;
    }

    public String getOperationAuthorizationStatusDescription() {
        return operationAuthorizationStatusDescription;
    }

    public String getReason() {
        return reason;
    }

    public Object getCreationDate() {
        return creationDate;
    }

    public String getProfileValue() {
        return profileValue;
    }

    @Override
    public String toString() {
        return "OperationAuthorizer{" +
                "operationAuthorizationStatusId=" + operationAuthorizationStatusId +
                ", aliasValue=" + aliasValue +
                ", operationAuthorizationStatusDescription=" + operationAuthorizationStatusDescription +
                ", reason=" + reason +
                ", creationDate=" + creationDate +
                ", profileValue=" + profileValue +
                '}';
    }

}
