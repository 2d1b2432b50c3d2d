/*
 * Gson model for a list of accounts: "Result.GenericAccount" holds an array whose elements each
 * parse as GenericAccount, and the getter exposes them as a List.
 */
package com.obledor.android.core.model.network.response.currentAccounts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.accounts.GenericAccount;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseGenericAccounts extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseGenericAccountsResult result;

    public ResponseGenericAccounts() {
    }

    public ResponseGenericAccountsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseGenericAccounts{" +
                "result=" + result +
                '}';
    }

    public static class ResponseGenericAccountsResult extends ResponseResultObject implements Serializable {

        /**
         * Null when the key is missing and an empty list for an empty array, so callers should
         * treat both as no accounts. The getter returns the parsed list itself.
         */
        @SerializedName("GenericAccount")
        private List<GenericAccount> genericAccount;

        public ResponseGenericAccountsResult() {
        }

        public List<GenericAccount> getGenericAccount() {
            return genericAccount;
        }

        @Override
        public String toString() {
            return "ResponseGenericAccountsResult{" +
                    "genericAccount=" + genericAccount +
                    '}';
        }

    }

}
