/*
 * Gson model of an account entry, with an optional saving account detail nested inside. compareTo
 * lets a list of accounts be sorted with Collections.sort or kept in a sorted collection. The
 * other members only return what Gson read.
 */
package com.obledor.android.core.model.network.objects.accounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GenericAccount implements Serializable, Comparable<GenericAccount> {

    @SerializedName("DisplayAccountNumber")
    private String displayAccountNumber;

    @SerializedName("SavingAccountDetail")
    private SavingAccountDetail savingAccountDetail;

    /**
     * Boxed, so null when the JSON omits it; compareTo treats null the same as false.
     */
    @SerializedName("IsDefault")
    private Boolean isDefault;

    @SerializedName("Balance")
    private String balance;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("TransactionalAccountNumber")
    private String transactionalAccountNumber;

    public GenericAccount() {
    }

    public String getDisplayAccountNumber() {
        return displayAccountNumber;
    }

    public SavingAccountDetail getSavingAccountDetail() {
        return savingAccountDetail;
    }

    public Boolean getDefault() {
        return isDefault;
    }

    /**
     * Natural order of the account lists: the default account first, then by the number shown
     * (accounts without one last).
     */
    @Override
    public int compareTo(GenericAccount other) {
        // Boolean.TRUE.equals counts a null flag as not default and avoids unboxing null. Example:
        // A (default, "200"), B (false, "100") and C (null, no number) sort as A, B, C.
        boolean thisDefault = Boolean.TRUE.equals(isDefault);
        // other must be non-null; a null argument throws NullPointerException here.
        boolean otherDefault = Boolean.TRUE.equals(other.isDefault);
        if (thisDefault != otherDefault) {
            return thisDefault ? -1 : 1;
        }
        // Numbers compare as text, not by value: "100" comes before "99" because '1' is less than
        // '9'. Two accounts with the same flag and no number compare as equal.
        if (displayAccountNumber == null) {
            return other.displayAccountNumber == null ? 0 : 1;
        }
        return other.displayAccountNumber == null ? -1 : displayAccountNumber.compareTo(other.displayAccountNumber);
    }

    public String getBalance() {
        return balance;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTransactionalAccountNumber() {
        return transactionalAccountNumber;
    }

    @Override
    public String toString() {
        return "GenericAccount{" +
                "displayAccountNumber=" + displayAccountNumber +
                ", savingAccountDetail=" + savingAccountDetail +
                ", isDefault=" + isDefault +
                ", balance=" + balance +
                ", currency=" + currency +
                ", transactionalAccountNumber=" + transactionalAccountNumber +
                '}';
    }

}
