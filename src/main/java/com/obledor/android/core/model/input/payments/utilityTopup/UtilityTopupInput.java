/*
 * Describes a utility top-up from one account. The account, currency and optional schedule go to
 * BaseTransactionInput, while the entity, the chosen PaymentOption and a typed amount stay here.
 * The second constructor records only contact details.
 */
package com.obledor.android.core.model.input.payments.utilityTopup;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;

import java.io.Serializable;
import java.util.List;

public class UtilityTopupInput extends BaseTransactionInput implements Serializable {

    private Entity entity;

    /**
     * Despite its name, this holds the PaymentOption chosen rather than a number. A typed amount
     * lives in customAmount.
     */
    private PaymentOption amount;

    private String accountCurrency;

    private String customAmount;

    private List<ContactDetailValue> contactDetailValues;

    public UtilityTopupInput() {
    }

    /**
     * Only the contact list is set; entity, amount and currency stay null.
     */
    public UtilityTopupInput(List<ContactDetailValue> contactDetailValues) {
        this.contactDetailValues = contactDetailValues;
    }

    /** A top-up from accountNumber: the entity, the amount option and, for an open amount, the amount typed. */
    public UtilityTopupInput(String accountNumber, Entity entity, PaymentOption amount, String customAmount, String accountCurrency,
                             ScheduleInput scheduleInput, List<ContactDetailValue> contactDetailValues) {
        // As in UtilityPaymentInput, the tag argument is null, the schedule is fifth, and the
        // account number and currency are the last two.
        super(null, null, null, null, scheduleInput, null, null, null, null, accountNumber, accountCurrency);
        this.entity = entity;
        this.amount = amount;
        this.customAmount = customAmount;
        // The currency is kept here as well as in the base class, so getAccountCurrency can return
        // it.
        this.accountCurrency = accountCurrency;
        this.contactDetailValues = contactDetailValues;
    }

    public Entity getEntity() {
        return entity;
    }

    public PaymentOption getAmount() {
        return amount;
    }

    public String getAccountCurrency() {
        return accountCurrency;
    }

    public String getCustomAmount() {
        return customAmount;
    }

    @Override
    public String toString() {
        return "UtilityTopupInput{" +
                "entity=" + entity +
                ", amount=" + amount +
                ", accountCurrency=" + accountCurrency +
                ", customAmount=" + customAmount +
                ", contactDetailValues=" + contactDetailValues +
                '}';
    }

}
