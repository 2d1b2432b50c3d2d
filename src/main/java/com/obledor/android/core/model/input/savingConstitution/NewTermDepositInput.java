/*
 * Parameters for creating a term deposit: the product, the funding account, the amount, the
 * duration and its type, maturity, renewal, start date, interest handling and rate, a monthly
 * top-up and a list of contact details. The full constructor passes the account and currency up to
 * BaseTransactionInput and stores the rest locally, while a second constructor sets only the
 * contact list. Getters return each stored value unchanged.
 */
package com.obledor.android.core.model.input.savingConstitution;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;

import java.io.Serializable;
import java.util.List;

public class NewTermDepositInput extends BaseTransactionInput implements Serializable {

    private String termDepositProductId;

    private String termDepositProductDescription;

    private String currentAccountNumber;

    /**
     * Amount, begin date, interest rate and monthly reinforcement are kept as text exactly as
     * passed; nothing in this class parses or validates them.
     */
    private String amount;

    private Object lenght;

    private String lenghtTypeId;

    private String maturityTypeId;

    private Object autoRenewal;

    private String beginDate;

    private Object capitalizeInterest;

    private String interestRate;

    private String monthlyReinforcementValue;

    /**
     * The contact detail list has no getter and is stored by reference; it is reached only through
     * toString.
     */
    private List<ContactDetailValue> input;

    public NewTermDepositInput() {
    }

    /**
     * A term deposit of the product, funded from currentAccountNumber; the amount's currency is
     * the account's.
     */
    public NewTermDepositInput(String termDepositProductId, String termDepositProductDescription, String currentAccountNumber,
                               String amount, String currency, Object lenght, String lenghtTypeId, String maturityTypeId,
                               Object autoRenewal, String beginDate, Object capitalizeInterest, String interestRate,
                               String monthlyReinforcementValue, List<ContactDetailValue> input) {
        // Only the last two of the eleven superclass arguments are filled, the funding account and
        // the currency, and the currency is not kept in any field of this class.
        super(null, null, null, null, null, null, null, null, null, currentAccountNumber, currency);
        this.termDepositProductId = termDepositProductId;
        this.termDepositProductDescription = termDepositProductDescription;
        // The account number is also kept here, so getCurrentAccountNumber does not depend on what
        // BaseTransactionInput does with its own copy.
        this.currentAccountNumber = currentAccountNumber;
        this.amount = amount;
        this.lenght = lenght;
        this.lenghtTypeId = lenghtTypeId;
        this.maturityTypeId = maturityTypeId;
        this.autoRenewal = autoRenewal;
        this.beginDate = beginDate;
        this.capitalizeInterest = capitalizeInterest;
        this.interestRate = interestRate;
        this.monthlyReinforcementValue = monthlyReinforcementValue;
        this.input = input;
    }

    /**
     * This constructor relies on the implicit no-argument BaseTransactionInput constructor and
     * leaves every other field of this class null.
     */
    public NewTermDepositInput(List<ContactDetailValue> input) {
        this.input = input;
    }

    public String getTermDepositProductId() {
        return termDepositProductId;
    }

    public String getTermDepositProductDescription() {
        return termDepositProductDescription;
    }

    public String getCurrentAccountNumber() {
        return currentAccountNumber;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * lenght, autoRenewal and capitalizeInterest are typed Object, so their getters hand back
     * whatever type the caller stored.
     */
    public Object getLenght() {
        return lenght;
    }

    public String getLenghtTypeId() {
        return lenghtTypeId;
    }

    public String getMaturityTypeId() {
        return maturityTypeId;
    }

    public Object getAutoRenewal() {
        return autoRenewal;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public Object getCapitalizeInterest() {
        return capitalizeInterest;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getMonthlyReinforcementValue() {
        return monthlyReinforcementValue;
    }

    @Override
    public String toString() {
        return "NewTermDepositInput{" +
                "termDepositProductId=" + termDepositProductId +
                ", termDepositProductDescription=" + termDepositProductDescription +
                ", currentAccountNumber=" + currentAccountNumber +
                ", amount=" + amount +
                ", lenght=" + lenght +
                ", lenghtTypeId=" + lenghtTypeId +
                ", maturityTypeId=" + maturityTypeId +
                ", autoRenewal=" + autoRenewal +
                ", beginDate=" + beginDate +
                ", capitalizeInterest=" + capitalizeInterest +
                ", interestRate=" + interestRate +
                ", monthlyReinforcementValue=" + monthlyReinforcementValue +
                ", input=" + input +
                '}';
    }

}
