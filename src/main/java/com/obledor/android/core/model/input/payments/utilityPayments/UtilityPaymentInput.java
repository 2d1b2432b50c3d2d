/*
 * Describes a utility bill payment from one account. The account, currency and optional schedule
 * go to BaseTransactionInput, while the entity, reference, amount and contact details stay here.
 * The currency is held in both places, and a second constructor records only the contact details.
 */
package com.obledor.android.core.model.input.payments.utilityPayments;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;

import java.io.Serializable;
import java.util.List;

public class UtilityPaymentInput extends BaseTransactionInput implements Serializable {

    private String entity;

    private String reference;

    private String amount;

    private String amountCurrency;

    private List<ContactDetailValue> contactDetails;
    /**
     * Set only by the full constructor and read through getEntityAbbreviation. toString does not
     * print it.
     */
    private String entityAbbreviation;

    public UtilityPaymentInput() {
    }

    public UtilityPaymentInput(List<ContactDetailValue> contactDetails) {
        this.contactDetails = contactDetails;
    }

    /** A payment from accountNumber to the entity, with the reference and amount the customer typed. */
    public UtilityPaymentInput(String accountNumber, String entity, String reference, String amount, String amountCurrency,
                               String entityAbbreviation, ScheduleInput scheduleInput, List<ContactDetailValue> contactDetails) {
        // The schedule goes in the fifth base argument, and the account and currency go in the
        // last two. The tag argument is null, so no component tag is set here.
        super(null, null, null, null, scheduleInput, null, null, null, null, accountNumber, amountCurrency);
        this.entity = entity;
        this.reference = reference;
        this.amount = amount;
        // Keeps a second copy of the currency given to the base class, read back by
        // getAmountCurrency.
        this.amountCurrency = amountCurrency;
        this.entityAbbreviation = entityAbbreviation;
        this.contactDetails = contactDetails;
    }

    public String getEntityAbbreviation() {
        return entityAbbreviation;
    }

    public String getEntity() {
        return entity;
    }

    public String getReference() {
        return reference;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountCurrency() {
        return amountCurrency;
    }

    @Override
    public String toString() {
        return "UtilityPaymentInput{" +
                "entity=" + entity +
                ", reference=" + reference +
                ", amount=" + amount +
                ", amountCurrency=" + amountCurrency +
                ", contactDetails=" + contactDetails +
                '}';
    }

}
