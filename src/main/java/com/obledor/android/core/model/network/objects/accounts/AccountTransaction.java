/*
 * Gson model of one account transaction as the server sends it, using the JSON names given in the
 * SerializedName annotations. Every field, the amounts and dates included, is held as a string
 * exactly as received, so any number or date parsing is left to callers. Only the two date fields
 * have setters and can be replaced after parsing. The rest keep what Gson read.
 */
package com.obledor.android.core.model.network.objects.accounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountTransaction implements Serializable {

    /**
     * The Java field names can change freely, but each annotation value must match the server's
     * JSON key; otherwise Gson leaves the field null without any error.
     */
    @SerializedName("AccountTransactionId")
    private String accountTransactionId;

    @SerializedName("TransactionalAccountNumber")
    private String transactionalAccountNumber;

    @SerializedName("DateTime")
    private String dateTime;

    @SerializedName("Description")
    private String description;

    /**
     * Amount and balance are text, so comparing them as strings would put "100" before "99".
     */
    @SerializedName("Value")
    private String value;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("Balance")
    private String balance;

    @SerializedName("ValueDateTime")
    private String valueDateTime;

    public AccountTransaction() {
    }

    public String getAccountTransactionId() {
        return accountTransactionId;
    }

    public String getTransactionalAccountNumber() {
        return transactionalAccountNumber;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }

    public String getCurrency() {
        return currency;
    }

    public String getBalance() {
        return balance;
    }

    public String getValueDateTime() {
        return valueDateTime;
    }

    public void setValueDateTime(String valueDateTime) {
        this.valueDateTime = valueDateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public String toString() {
        return "AccountTransaction{" +
                "accountTransactionId=" + accountTransactionId +
                ", transactionalAccountNumber=" + transactionalAccountNumber +
                ", dateTime=" + dateTime +
                ", description=" + description +
                ", value=" + value +
                ", currency=" + currency +
                ", balance=" + balance +
                ", valueDateTime=" + valueDateTime +
                '}';
    }

}
