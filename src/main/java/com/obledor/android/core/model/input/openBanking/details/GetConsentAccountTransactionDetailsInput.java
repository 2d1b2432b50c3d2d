/*
 * Carries a request for one transaction's details from an account reached under an open banking
 * consent. The constructor maps its positional arguments onto named fields. The bank id and name
 * come from sourceBankId and sourceBankName, the consent id from stringValue, and the request id
 * from the UUID. The account's resource id is wrapped in a new Account. The getters return these
 * mapped Object fields, while the raw arguments stay in their own fields and only toString reads
 * them.
 */
package com.obledor.android.core.model.input.openBanking.details;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;
import java.util.UUID;

public class GetConsentAccountTransactionDetailsInput extends BaseInput implements Serializable {

    private Object bankId;

    private Object consentId;

    private Object bankName;

    private Object requestId;

    private Object transactionId;

    private Account account;

    private Object token;

    private Integer integer;

    private Object resourceId;

    private UUID uUID;

    private String stringValue;

    private Integer sourceBankId;

    private String sourceBankName;

    public GetConsentAccountTransactionDetailsInput() {
    }

    // The callers pass (tag, extended properties, token, account's resource id, transaction id, request id, consent id, bank id, bank name).
    public GetConsentAccountTransactionDetailsInput(Integer integer, Object extendedProperties, Object token, Object resourceId, Object transactionId, UUID uUID, String stringValue, Integer sourceBankId, String sourceBankName) {
        this.integer = integer;
        setComponentTag(integer);
        this.token = token;
        // bankId receives the Integer sourceBankId and bankName the sourceBankName string, so
        // getBankId returns an Integer or null despite its Object type.
        this.bankId = sourceBankId;
        this.bankName = sourceBankName;
        this.consentId = stringValue;
        this.resourceId = resourceId;
        // Only resourceId is set in the new Account; its display number, branch, currency and
        // balances stay null. Account's toString does not print resourceId.
        this.account = new Account(resourceId);
        this.transactionId = transactionId;
        this.uUID = uUID;
        // The request id is the same UUID instance as the uUID field, and neither has a setter, so
        // they always agree; with a null UUID both are null.
        this.requestId = uUID;
        this.stringValue = stringValue;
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

    public Object getRequestId() {
        return requestId;
    }

    public Object getTransactionId() {
        return transactionId;
    }

    public Account getAccount() {
        return account;
    }

    public Object getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "GetConsentAccountTransactionDetailsInput{" +
                "bankId=" + bankId +
                ", consentId=" + consentId +
                ", bankName=" + bankName +
                ", requestId=" + requestId +
                ", transactionId=" + transactionId +
                ", account=" + account +
                ", token=" + token +
                ", integer=" + integer +
                ", resourceId=" + resourceId +
                ", uUID=" + uUID +
                ", stringValue=" + stringValue +
                ", sourceBankId=" + sourceBankId +
                ", sourceBankName=" + sourceBankName +
                '}';
    }

    /**
     * Holds an account's display number, branch, currency, balance and available balance as
     * strings. These have getters but no setters, so the resource-id constructor fills only
     * resourceId.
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
         * This constructor is package-private, so only classes in this package, such as the
         * enclosing input, can build an Account from a resource id.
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
