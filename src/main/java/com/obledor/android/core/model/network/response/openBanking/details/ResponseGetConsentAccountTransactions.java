/*
 * Gson reads one account's data from "Result" into ResponseConsentAccountTransactionsResult: an
 * Account, a ConsentAccountTransactions block, a list of AccountBalance and a LinkTransactions
 * object. Each part is parsed by its own class. The outer class only wraps this result, and
 * toString nests the four parts.
 */
package com.obledor.android.core.model.network.response.openBanking.details;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.openBanking.details.Account;
import com.obledor.android.core.model.network.objects.openBanking.details.AccountBalance;
import com.obledor.android.core.model.network.objects.openBanking.details.ConsentAccountTransactions;
import com.obledor.android.core.model.network.objects.openBanking.details.LinkTransactions;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseGetConsentAccountTransactions extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseConsentAccountTransactionsResult result;

    public ResponseGetConsentAccountTransactions() {
    }

    public ResponseConsentAccountTransactionsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseGetConsentAccountTransactions{" +
                "result=" + result +
                '}';
    }

    public static class ResponseConsentAccountTransactionsResult extends ResponseResultObject implements Serializable {

        /**
         * Null when "Account" is missing. Each of the four fields is null on its own when its key
         * is absent.
         */
        @SerializedName("Account")
        private Account account;

        /**
         * A single ConsentAccountTransactions object, not a list. Its inner layout comes from that
         * class.
         */
        @SerializedName("AccountTransactions")
        private ConsentAccountTransactions accountTransactions;

        /**
         * The only list here: null when "AccountBalances" is absent and empty for [].
         */
        @SerializedName("AccountBalances")
        private List<AccountBalance> accountBalances;

        @SerializedName("LinkTransactions")
        private LinkTransactions linkTransactions;

        public ResponseConsentAccountTransactionsResult() {
        }

        public Account getAccount() {
            return account;
        }

        public ConsentAccountTransactions getAccountTransactions() {
            return accountTransactions;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made by a caller are shared with
         * this response.
         */
        public List<AccountBalance> getAccountBalances() {
            return accountBalances;
        }

        public LinkTransactions getLinkTransactions() {
            return linkTransactions;
        }

        @Override
        public String toString() {
            // Prints the four parts in declaration order. The balances list prints each
            // AccountBalance through its own toString.
            return "ResponseConsentAccountTransactionsResult{" +
                    "account=" + account +
                    ", accountTransactions=" + accountTransactions +
                    ", accountBalances=" + accountBalances +
                    ", linkTransactions=" + linkTransactions +
                    '}';
        }

    }

}
