/*
 * Gson model for the details of a single current account. Result.Account holds the display number,
 * branch, currency and balances, and Result.AccountIban holds the IBAN and SWIFT codes, each
 * parsed into its own static nested type. The two nested objects are independent, so one can be
 * present while the other is null. toString on the outer object prints the full tree through each
 * level's own toString.
 */
package com.obledor.android.core.model.network.response.currentAccounts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseCurrentAccountDetails extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseCurrentAccountDetailsResult result;

    public ResponseCurrentAccountDetails() {
    }

    public ResponseCurrentAccountDetailsResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseCurrentAccountDetails{" +
                "result=" + result +
                '}';
    }

    public static class ResponseCurrentAccountDetailsResult extends ResponseResultObject implements Serializable {

        @SerializedName("Account")
        private Account account;

        @SerializedName("AccountIban")
        private AccountIban accountIban;

        public ResponseCurrentAccountDetailsResult() {
        }

        public Account getAccount() {
            return account;
        }

        public AccountIban getAccountIban() {
            return accountIban;
        }

        @Override
        public String toString() {
            return "ResponseCurrentAccountDetailsResult{" +
                    "account=" + account +
                    ", accountIban=" + accountIban +
                    '}';
        }

    }

    public static class Account implements Serializable {

        @SerializedName("DisplayAccountNumber")
        private String displayAccountNumber;

        @SerializedName("BranchName")
        private String branchName;

        /**
         * Currency arrives as a plain string next to the balances and is not tied to them by any
         * type, so a caller formatting an amount must pair the two itself.
         */
        @SerializedName("Currency")
        private String currency;

        /**
         * Balance and AvailableBalance are kept as the strings the server sent. Nothing here
         * parses or formats them, so arithmetic or comparison needs an explicit conversion and a
         * check for null or non-numeric text.
         */
        @SerializedName("Balance")
        private String balance;

        @SerializedName("AvailableBalance")
        private String availableBalance;

        public Account() {
        }

        public String getDisplayAccountNumber() {
            return displayAccountNumber;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getCurrency() {
            return currency;
        }

        public String getBalance() {
            return balance;
        }

        public String getAvailableBalance() {
            return availableBalance;
        }

        @Override
        public String toString() {
            return "Account{" +
                    "displayAccountNumber=" + displayAccountNumber +
                    ", branchName=" + branchName +
                    ", currency=" + currency +
                    ", balance=" + balance +
                    ", availableBalance=" + availableBalance +
                    '}';
        }

    }

    /**
     * Holds only the two strings from "AccountIban"; no format validation is done, so the values
     * are used exactly as received.
     */
    public static class AccountIban implements Serializable {

        @SerializedName("Iban")
        private String iban;

        @SerializedName("Swift")
        private String swift;

        public AccountIban() {
        }

        public String getIban() {
            return iban;
        }

        public String getSwift() {
            return swift;
        }

        @Override
        public String toString() {
            return "AccountIban{" +
                    "iban=" + iban +
                    ", swift=" + swift +
                    '}';
        }

    }

}
