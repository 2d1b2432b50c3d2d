/*
 * Request body that personalizes the customer's products: one account's visibility, default flag
 * and display name, and the display order of accounts, debit, credit and prepaid cards, term
 * deposits and loans. The twelve-argument constructor fills every field and stores the extended
 * properties last, through setExtendedProperties. Afterwards, among the fields declared here, only
 * the visible and default flags can be changed, through setIsVisible and setIsDefault.
 */
package com.obledor.android.core.model.network.request.currentAccounts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestAccountPersonalization extends RequestObject implements Serializable {

    @SerializedName("CustomerId")
    private Object customerId;

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("Visible")
    private Boolean visible;

    /**
     * Sent under the key BooleanValue, but read and written in code through getIsDefault and
     * setIsDefault.
     */
    @SerializedName("BooleanValue")
    private Boolean booleanValue;

    @SerializedName("AccountName")
    private String accountName;

    /**
     * Gson writes each order list as a JSON array of strings in list order, so a list holding B
     * then A becomes ["B","A"]; a null list is passed through as null.
     */
    @SerializedName("AccountsOrder")
    private List<String> accountsOrder;

    @SerializedName("DebitCardsOrder")
    private List<String> debitCardsOrder;

    @SerializedName("CreditCardsOrder")
    private List<String> creditCardsOrder;

    @SerializedName("PrePaidCardsOrder")
    private List<String> prePaidCardsOrder;

    @SerializedName("TermsDepositsOrder")
    private List<String> termsDepositsOrder;

    @SerializedName("LoansOrder")
    private List<String> loansOrder;

    public RequestAccountPersonalization() {
    }

    /**
     * Unlike most requests here, the extended properties come last and are stored with
     * setExtendedProperties after the fields, once the implicit RequestObject constructor has run.
     */
    public RequestAccountPersonalization(Object customerId, String accountNumber, Boolean visible, Boolean booleanValue, String accountName, List<String> accountsOrder, List<String> debitCardsOrder, List<String> creditCardsOrder, List<String> prePaidCardsOrder, List<String> termsDepositsOrder, List<String> loansOrder, List<ExtendedPropertie> extendedProperties) {
        this.customerId = customerId;
        this.accountNumber = accountNumber;
        this.visible = visible;
        this.booleanValue = booleanValue;
        this.accountName = accountName;
        this.accountsOrder = accountsOrder;
        this.debitCardsOrder = debitCardsOrder;
        this.creditCardsOrder = creditCardsOrder;
        this.prePaidCardsOrder = prePaidCardsOrder;
        this.termsDepositsOrder = termsDepositsOrder;
        this.loansOrder = loansOrder;
        setExtendedProperties(extendedProperties);
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    /**
     * Returns the boxed field, so null comes back when visibility was never set, and unboxing that
     * null throws NullPointerException.
     */
    public Boolean getIsVisible() {
        return visible;
    }

    public void setIsVisible(Boolean visible) {
        this.visible = visible;
    }

    /** Whether the account is the customer's default one (the flag after visible). */
    public Boolean getIsDefault() {
        return booleanValue;
    }

    public void setIsDefault(Boolean isDefault) {
        this.booleanValue = isDefault;
    }

    /**
     * Prints booleanValue under that name rather than as a default flag, and leaves out the
     * extended properties.
     */
    @Override
    public String toString() {
        return "RequestAccountPersonalization{" +
                "customerId=" + customerId +
                ", accountNumber=" + accountNumber +
                ", visible=" + visible +
                ", booleanValue=" + booleanValue +
                ", accountName=" + accountName +
                ", accountsOrder=" + accountsOrder +
                ", debitCardsOrder=" + debitCardsOrder +
                ", creditCardsOrder=" + creditCardsOrder +
                ", prePaidCardsOrder=" + prePaidCardsOrder +
                ", termsDepositsOrder=" + termsDepositsOrder +
                ", loansOrder=" + loansOrder +
                '}';
    }

}
