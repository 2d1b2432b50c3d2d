/*
 * Gson model of an operation's details: contact detail values, status id, effective and creation
 * dates, transaction id, and amount with currency. Gson fills the fields from the JSON keys, and
 * the class only reads them back and prints them in toString.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.customer.ContactDetailValue;

import java.io.Serializable;
import java.util.List;

public class OperationDetail implements Serializable {

    @SerializedName("ContactDetailValues")
    private List<ContactDetailValue> contactDetailValues;

    /**
     * The same kind of numeric status as in Operation, so OperationStatusType.fromId can name it.
     */
    @SerializedName("OperationStatusId")
    private Integer operationStatusId;

    @SerializedName("TransactionEffectiveDate")
    private String transactionEffectiveDate;

    /**
     * Object rather than String, so Gson takes whatever JSON type arrives; the effective date
     * above is a plain String.
     */
    @SerializedName("CreationDate")
    private Object creationDate;

    @SerializedName("TransactionId")
    private Integer transactionId;

    /**
     * The amount is kept as text here, not as a BigDecimal as in Operation, so arithmetic needs an
     * explicit parse such as new BigDecimal(getTransactionValue()).
     */
    @SerializedName("TransactionValue")
    private String transactionValue;

    @SerializedName("TransactionCurrency")
    private String transactionCurrency;

    public OperationDetail() {
    }

    public List<ContactDetailValue> getContactDetailValues() {
        return contactDetailValues;
    }

    public Integer getOperationStatusId() {
        return operationStatusId;
    }

    public String getTransactionEffectiveDate() {
        return transactionEffectiveDate;
    }

    public Object getCreationDate() {
        return creationDate;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public String getTransactionValue() {
        return transactionValue;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    @Override
    public String toString() {
        return "OperationDetail{" +
                "contactDetailValues=" + contactDetailValues +
                ", operationStatusId=" + operationStatusId +
                ", transactionEffectiveDate=" + transactionEffectiveDate +
                ", creationDate=" + creationDate +
                ", transactionId=" + transactionId +
                ", transactionValue=" + transactionValue +
                ", transactionCurrency=" + transactionCurrency +
                '}';
    }

}
