/*
 * Carries a credit card payment as a transaction input: card number, amount as a string and the
 * associated current account. Currency and schedule are kept in the base class through its
 * setters. A separate constructor holds only the contact details, so the two constructors fill
 * different fields and each leaves the other's fields null.
 */
package com.obledor.android.core.model.input.creditCards.payments;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;

import java.io.Serializable;
import java.util.List;

public class CreditCardPaymentInput extends BaseTransactionInput implements Serializable {

    private String cardNumber;

    private String amount;

    private String associatedCurrentAccount;

    private List<ContactDetailValue> contactDetailValues;

    private Object objectValue;

    public CreditCardPaymentInput() {
    }

    public CreditCardPaymentInput(List<ContactDetailValue> contactDetailValues) {
        this.contactDetailValues = contactDetailValues;
    }

    public CreditCardPaymentInput(String cardNumber, String associatedCurrentAccount, String amount, String currency, ScheduleInput scheduleInput, Object objectValue) {
        this.cardNumber = cardNumber;
        this.associatedCurrentAccount = associatedCurrentAccount;
        // The amount is stored as the caller's string without parsing, so a value such as "150.00"
        // reaches getAmount unchanged.
        this.amount = amount;
        // Currency and schedule are stored in the base class, so toString reads them back through
        // getCurrency and getScheduleInput.
        setCurrency(currency);
        setScheduleInput(scheduleInput);
        this.objectValue = objectValue;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getAssociatedCurrentAccount() {
        return associatedCurrentAccount;
    }

    @Override
    public String toString() {
        return "CreditCardPaymentInput{" +
                "cardNumber=" + cardNumber +
                ", amount=" + amount +
                ", associatedCurrentAccount=" + associatedCurrentAccount +
                ", contactDetailValues=" + contactDetailValues +
                ", currency=" + getCurrency() +
                ", scheduleInput=" + getScheduleInput() +
                ", objectValue=" + objectValue +
                '}';
    }

}
