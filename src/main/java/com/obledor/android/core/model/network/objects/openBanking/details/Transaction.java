/*
 * Gson model of one open banking transaction: its id, booking and value dates, amount with
 * currency, and the debtor and creditor names. All fields arrive from JSON, and the value date is
 * the only field that can be replaced afterwards, through its setter.
 */
package com.obledor.android.core.model.network.objects.openBanking.details;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Transaction implements Serializable {

    /**
     * Typed as Object so that Gson accepts any JSON value here: a number arrives as a Double and
     * text as a String.
     */
    @SerializedName("TransactionId")
    private Object transactionId;

    @SerializedName("BookingDate")
    private String bookingDate;

    @SerializedName("ValueDate")
    private String valueDate;

    @SerializedName("TransactionAmount")
    private TransactionAmount transactionAmount;

    @SerializedName("DebtorName")
    private String debtorName;

    @SerializedName("CreditorName")
    private String creditorName;

    public Transaction() {
    }

    public Object getTransactionId() {
        return transactionId;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    /**
     * The only mutator in the class, and it overwrites the value date read from JSON.
     */
    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    public String getValueDate() {
        return valueDate;
    }

    /**
     * Nested TransactionAmount that carries the amount as a BigDecimal; it is null if the key is
     * absent.
     */
    public TransactionAmount getTransactionAmount() {
        return transactionAmount;
    }

    public String getDebtorName() {
        return debtorName;
    }

    public String getCreditorName() {
        return creditorName;
    }

    @Override
    public String toString() {
        return "Transaction{" +
                "transactionId=" + transactionId +
                ", bookingDate=" + bookingDate +
                ", valueDate=" + valueDate +
                ", transactionAmount=" + transactionAmount +
                ", debtorName=" + debtorName +
                ", creditorName=" + creditorName +
                '}';
    }

}
