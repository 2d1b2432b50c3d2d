/*
 * Packs one request for an open-banking account's transactions. The constructor copies its
 * arguments into fields that the getters and toString read, and several arguments land in two
 * fields at once. The nested Account receives only the account's resource id from that
 * constructor, and nothing in these classes fills its display fields. There are no setters, so the
 * values stay as built.
 */
package com.obledor.android.core.model.input.openBanking.details;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.openBanking.details.AccountTransactionParameters;

import java.io.Serializable;

public class GetConsentAccountTransactionsInput extends BaseInput implements Serializable {

    /**
     * Set from sourceBankId, so getBankId returns the same Integer that sourceBankId holds, typed
     * as Object.
     */
    private Object bankId;

    /**
     * Set from the constructor's stringValue, which is also kept in stringValue, so getConsentId
     * returns that same string.
     */
    private Object consentId;

    private Object bankName;

    /**
     * Refers to the same AccountTransactionParameters object as input, so a change made to that
     * object shows through both fields.
     */
    private Object accountTransactionParameters;

    private Account account;

    private Object token;

    private Integer integer;

    private Object resourceId;

    private String stringValue;

    private AccountTransactionParameters input;

    private Integer sourceBankId;

    private String sourceBankName;

    public GetConsentAccountTransactionsInput() {
    }

    // The callers pass (tag, extended properties, token, account's resource id, consent id, parameters, bank id, bank name).
    public GetConsentAccountTransactionsInput(Integer integer, Object extendedProperties, Object token, Object resourceId, String stringValue, AccountTransactionParameters input, Integer sourceBankId, String sourceBankName) {
        // The tag is kept both in integer and, through setComponentTag, in the inherited component
        // tag.
        this.integer = integer;
        setComponentTag(integer);
        this.token = token;
        this.bankId = sourceBankId;
        this.bankName = sourceBankName;
        this.consentId = stringValue;
        this.resourceId = resourceId;
        // A new Account is built on every construction, even when resourceId is null, so
        // getAccount is non-null here. It is null after the no-argument constructor.
        this.account = new Account(resourceId);
        this.stringValue = stringValue;
        this.input = input;
        this.accountTransactionParameters = input;
        this.sourceBankId = sourceBankId;
        this.sourceBankName = sourceBankName;
    }

    public Object getBankId() {
        return bankId;
    }

    public Object getConsentId() {
        return consentId;
    }

    public Object getBankName() {
        return bankName;
    }

    public Object getAccountTransactionParameters() {
        return accountTransactionParameters;
    }

    public Account getAccount() {
        return account;
    }

    public Object getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "GetConsentAccountTransactionsInput{" +
                "bankId=" + bankId +
                ", consentId=" + consentId +
                ", bankName=" + bankName +
                ", accountTransactionParameters=" + accountTransactionParameters +
                ", account=" + account +
                ", token=" + token +
                ", integer=" + integer +
                ", resourceId=" + resourceId +
                ", stringValue=" + stringValue +
                ", input=" + input +
                ", sourceBankId=" + sourceBankId +
                ", sourceBankName=" + sourceBankName +
                '}';
    }

    /**
     * Must stay Serializable because the Serializable outer class holds it in a field; otherwise
     * serializing the outer object would throw NotSerializableException.
     */
    public static class Account implements Serializable {

        private String displayAccountNumber;

        private String branchName;

        private String currency;

        private String balance;

        private String availableBalance;

        /** The other bank's id of the account (the stand-in and the bank look it up by it). */
        private Object resourceId;

        public Account() {
        }

        /**
         * Package-private, so only code in this package can build an Account around a resource id.
         * Its other five fields stay null.
         */
        Account(Object resourceId) {
            this.resourceId = resourceId;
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
            // resourceId is not part of this text, so an Account made by the outer constructor
            // prints all five listed fields as null.
            return "Account{" +
                    "displayAccountNumber=" + displayAccountNumber +
                    ", branchName=" + branchName +
                    ", currency=" + currency +
                    ", balance=" + balance +
                    ", availableBalance=" + availableBalance +
                    '}';
        }

    }

}
