/*
 * The account list and whether new accounts may be added, both read by Gson. Either field is null
 * when its key is absent, so check before use.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoginAccounts implements Serializable {

    @SerializedName("Accounts")
    private List<LoginAccount> accounts;

    @SerializedName("AllowNewAccounts")
    private Boolean allowNewAccounts;

    public LoginAccounts() {
    }

    public List<LoginAccount> getAccounts() {
        return accounts;
    }

    public Boolean getAllowNewAccounts() {
        return allowNewAccounts;
    }

    @Override
    public String toString() {
        return "LoginAccounts{" +
                "accounts=" + accounts +
                '}';
    }

}
