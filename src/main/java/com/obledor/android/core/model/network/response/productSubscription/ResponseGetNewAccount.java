package com.obledor.android.core.model.network.response.productSubscription;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.login.LoginAccount;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

/**
 * Parses a reply whose "Result" is a LoginAccount, not a ResponseResultObject subclass. No base
 * result fields are read at that level, and getResult() returns null when the key is missing.
 */
public class ResponseGetNewAccount extends ResponseObject implements Serializable {

    /**
     * The account (login) the finished subscription opened for the customer.
     */
    @SerializedName("Result")
    private LoginAccount result;

    public ResponseGetNewAccount() {
    }

    public LoginAccount getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseGetNewAccount{" +
                "result=" + result +
                '}';
    }
}
