/*
 * Gson model of an operation status entry: the status as a string and its description, read from
 * OperationStatus and Description.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OperationStatusIn implements Serializable {

    @SerializedName("Description")
    private String description;

    /**
     * A string here, not the numeric id that Operation uses, so OperationStatusType.fromId does
     * not apply to it directly.
     */
    @SerializedName("OperationStatus")
    private String operationStatus;

    public OperationStatusIn() {
    }

    public String getDescription() {
        return description;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    @Override
    public String toString() {
        return "OperationStatusIn{" +
                "description=" + description +
                ", operationStatus=" + operationStatus +
                '}';
    }

}
