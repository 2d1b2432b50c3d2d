/*
 * One account in a login answer, read by Gson: its number, whether it is included, and its
 * operation filters.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.operations.pendingOperations.AccountFilter;

import java.io.Serializable;

public class LoginAccount implements Serializable {

    /**
     * Typed Object. With Gson's default settings a JSON number arrives as a Double, so 12345 reads
     * back as 12345.0, while a JSON string stays a String.
     */
    @SerializedName("AccountNumber")
    private Object accountNumber;

    @SerializedName("Included")
    private Boolean included;

    @SerializedName("AccountFilters")
    private AccountFilter accountFilters;

    public LoginAccount() {
    }

    public Object getAccountNumber() {
        return accountNumber;
    }

    public Boolean getIncluded() {
        return included;
    }

    public AccountFilter getAccountFilters() {
        return accountFilters;
    }

    @Override
    public String toString() {
        return "LoginAccount{" +
                "accountNumber=" + accountNumber +
                ", included=" + included +
                ", accountFilters=" + accountFilters +
                '}';
    }

}
