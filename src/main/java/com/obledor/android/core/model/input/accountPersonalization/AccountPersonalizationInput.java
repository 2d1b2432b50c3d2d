/*
 * Extends BaseInput with the values for personalizing accounts. These are one account's name,
 * number, visibility and default flags, plus a customer number and separate ordering lists for
 * accounts, debit cards, credit cards, prepaid cards, term deposits and loans. The first two
 * constructors set only the single-account fields, and the second also passes custom headers to
 * BaseInput. The third also sets the customer number and all six order lists. Fields the chosen
 * constructor skips stay null until a setter fills them, and lists are held by reference without
 * being copied.
 */
package com.obledor.android.core.model.input.accountPersonalization;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Object that contains the input request properties
 */
public class AccountPersonalizationInput extends BaseInput {
    private String customerNumber;
    private String accountNumber;
    /**
     * Primitive booleans, so they cannot be null, and every constructor takes both explicitly.
     */
    private boolean isVisible;
    private boolean isDefault;
    private String accountName;

    /**
     * Each order list is null after the first two constructors; the third stores whatever the
     * caller passes, including null or an empty list.
     */
    private List<String> accountsOrder;
    private List<String> debitCardsOrder;
    private List<String> creditCardsOrder;
    private List<String> prePaidCardsOrder;
    private List<String> termsDepositsOrder;
    private List<String> loansOrder;

    /**
     * Leaves customerNumber, all order lists and the extra headers null.
     */
    public AccountPersonalizationInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String accountName, String accountNumber, boolean isDefault, boolean isVisible) {
        super(componentTag, extendedProperties);
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.isDefault = isDefault;
        this.isVisible = isVisible;
    }

    /**
     * Like the constructor above, but it passes customExtraHeaders to BaseInput; customerNumber
     * and the order lists still stay null.
     */
    public AccountPersonalizationInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, String accountName, String accountNumber, boolean isDefault, boolean isVisible) {
        super(componentTag, extendedProperties, customExtraHeaders);
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.isDefault = isDefault;
        this.isVisible = isVisible;
    }

    /**
     * The only constructor that fills customerNumber and the order lists; it leaves the extra
     * headers null because it calls the two-argument BaseInput constructor.
     */
    public AccountPersonalizationInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String accountName, String accountNumber, boolean isDefault, boolean isVisible, String customerNumber,
                                       List<String> accountsOrder, List<String> debitCardsOrder, List<String> creditCardsOrder, List<String> prePaidCardsOrder, List<String> termsDepositsOrder, List<String> loansOrder) {
        super(componentTag, extendedProperties);
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.isDefault = isDefault;
        this.isVisible = isVisible;
        this.customerNumber = customerNumber;
        this.accountsOrder = accountsOrder;
        this.debitCardsOrder = debitCardsOrder;
        this.creditCardsOrder = creditCardsOrder;
        this.prePaidCardsOrder = prePaidCardsOrder;
        this.termsDepositsOrder = termsDepositsOrder;
        this.loansOrder = loansOrder;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public List<String> getAccountsOrder() {
        return accountsOrder;
    }

    public List<String> getCreditCardsOrder() {
        return creditCardsOrder;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public List<String> getDebitCardsOrder() {
        return debitCardsOrder;
    }

    public List<String> getLoansOrder() {
        return loansOrder;
    }

    public List<String> getPrePaidCardsOrder() {
        return prePaidCardsOrder;
    }

    public List<String> getTermsDepositsOrder() {
        return termsDepositsOrder;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountsOrder(List<String> accountsOrder) {
        this.accountsOrder = accountsOrder;
    }

    public void setCreditCardsOrder(List<String> creditCardsOrder) {
        this.creditCardsOrder = creditCardsOrder;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setDebitCardsOrder(List<String> debitCardsOrder) {
        this.debitCardsOrder = debitCardsOrder;
    }

    /**
     * The parameter cannot be named default because that is a Java keyword.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setLoansOrder(List<String> loansOrder) {
        this.loansOrder = loansOrder;
    }

    public void setPrePaidCardsOrder(List<String> prePaidCardsOrder) {
        this.prePaidCardsOrder = prePaidCardsOrder;
    }

    public void setTermsDepositsOrder(List<String> termsDepositsOrder) {
        this.termsDepositsOrder = termsDepositsOrder;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null one prints as 'null'; lists print
        // through their own toString; base-class fields are left out.
        return "AccountPersonalizationInput{" +
                "customerNumber='" + customerNumber + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", isVisible=" + isVisible +
                ", isDefault=" + isDefault +
                ", accountName='" + accountName + '\'' +
                ", accountsOrder=" + accountsOrder +
                ", debitCardsOrder=" + debitCardsOrder +
                ", creditCardsOrder=" + creditCardsOrder +
                ", prePaidCardsOrder=" + prePaidCardsOrder +
                ", termsDepositsOrder=" + termsDepositsOrder +
                ", loansOrder=" + loansOrder +
                '}';
    }
}
