/*
 * Request for e-mailing the proof of an operation: the e-mail address, the operation under two
 * keys, "OperationId" as an Object and "OperationID" as a String, and an Integer under the key
 * "Integer".
 */
package com.obledor.android.core.model.network.objects.email;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class EmailDocumentOperationInput extends BaseInput implements Serializable {

    @SerializedName("OperationId")
    private Object operationId;

    @SerializedName("EmailTo")
    private String emailTo;

    @SerializedName("Integer")
    private Integer integer;

    @SerializedName("OperationID")
    private String operationID;

    public EmailDocumentOperationInput() {
    }

    /**
     * Sets only the fields of this class, taking integer first, although it is declared third;
     * nothing is passed to BaseInput, which keeps what its no-arg constructor sets.
     */
    public EmailDocumentOperationInput(Integer integer, Object operationId, String emailTo, String operationID) {
        this.integer = integer;
        this.operationId = operationId;
        this.emailTo = emailTo;
        this.operationID = operationID;
    }

    public Object getOperationId() {
        return operationId;
    }

    public String getEmailTo() {
        return emailTo;
    }

    @Override
    public String toString() {
        return "EmailDocumentOperationInput{" +
                "operationId=" + operationId +
                ", emailTo=" + emailTo +
                ", integer=" + integer +
                ", operationID=" + operationID +
                '}';
    }

}
