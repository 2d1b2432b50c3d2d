/*
 * Carries a credit card limit change: a card number, a new limit and the previous limit, all kept
 * as strings with no parsing or range checks, plus a currency stored in the inherited
 * BaseTransactionInput field. Two constructors start from the no-argument parent constructor, and
 * one of them also sets the inherited account number. The third forwards the full transaction
 * context, tag and scheme to the parent first.
 */
package com.obledor.android.core.model.input.creditCards.changeLimit;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ChangeCreditCardLimitInput extends BaseTransactionInput {

    private String cardNumber;
    private String limit;
    private String oldLimit;

    /**
     * The newLimit argument is saved in the limit field, and no account number is set.
     */
    public ChangeCreditCardLimitInput(String cardNumber, String newLimit, String oldLimit, String currency) {
        super();
        setCurrency(currency);
        this.cardNumber = cardNumber;
        this.limit = newLimit;
        this.oldLimit = oldLimit;
    }

    /**
     * This is the same as the constructor above, but it also records accountNumber through the
     * inherited setter.
     */
    public ChangeCreditCardLimitInput(String cardNumber, String newLimit, String oldLimit, String currency, String accountNumber) {
        super();
        setCurrency(currency);
        setAccountNumber(accountNumber);
        this.cardNumber = cardNumber;
        this.limit = newLimit;
        this.oldLimit = oldLimit;
    }

    /**
     * Parent state comes from the super call; like the four-argument form, this constructor does
     * not take an account number.
     */
    public ChangeCreditCardLimitInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> functionsScheme, String confirmationTypeDesc, String message, ScheduleInput schedule, String transactionIdEnc, String uiInputId, String sessionExpired, Date checkAlert, String cardNumber, String newLimit, String oldLimit, String currency) {
        super(componentTag, extendedProperties, functionsScheme, confirmationTypeDesc, message, schedule, transactionIdEnc, uiInputId, sessionExpired, checkAlert);
        setCurrency(currency);
        this.cardNumber = cardNumber;
        this.limit = newLimit;
        this.oldLimit = oldLimit;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getLimit() {
        return limit;
    }

    public String getOldLimit() {
        return oldLimit;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setOldLimit(String oldLimit) {
        this.oldLimit = oldLimit;
    }

    @Override
    public String toString() {
        // Limits print quoted as they were given, for example limit='5000'; the currency and
        // account number are left out.
        return "ChangeCreditCardLimitInput{" +
                "cardNumber='" + cardNumber + '\'' +
                ", limit='" + limit + '\'' +
                ", oldLimit='" + oldLimit + '\'' +
                '}';
    }
}
