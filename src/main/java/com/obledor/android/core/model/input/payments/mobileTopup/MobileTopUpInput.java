/*
 * Describes a mobile top-up. The source account and currency go to BaseTransactionInput, while the
 * operator entity, payment option, amount and reference stay here. A second constructor records
 * only the recipient channels.
 */
package com.obledor.android.core.model.input.payments.mobileTopup;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;

import java.io.Serializable;
import java.util.List;

public class MobileTopUpInput extends BaseTransactionInput implements Serializable {

    private Entity entity;

    private PaymentOption paymentOption;

    private String amount;

    private String reference;

    private List<ContactDetailValue> recipientChannels;

    public MobileTopUpInput() {
    }

    /**
     * Leaves entity, paymentOption, amount and reference null.
     */
    public MobileTopUpInput(List<ContactDetailValue> recipientChannels) {
        this.recipientChannels = recipientChannels;
    }

    /** A mobile top-up from accountNumber: the operator entity, the amount option or amount, and the phone reference. */
    public MobileTopUpInput(Integer componentTag, String accountNumber, String currency, Entity entity, PaymentOption paymentOption,
                            String amount, String reference) {
        // Of the eleven base arguments, only the first (the tag) and the last two (the account
        // number and currency) are filled. The rest are passed as null.
        super(componentTag, null, null, null, null, null, null, null, null, accountNumber, currency);
        this.entity = entity;
        this.paymentOption = paymentOption;
        // amount is kept as the text given, with no parsing, so its format is whatever the caller
        // sends.
        this.amount = amount;
        this.reference = reference;
    }

    public Entity getEntity() {
        return entity;
    }

    public PaymentOption getPaymentOption() {
        return paymentOption;
    }

    public String getAmount() {
        return amount;
    }

    public String getReference() {
        return reference;
    }

    @Override
    public String toString() {
        // Prints only this class's fields. The account number, currency and tag held by the base
        // class are not shown.
        return "MobileTopUpInput{" +
                "entity=" + entity +
                ", paymentOption=" + paymentOption +
                ", amount=" + amount +
                ", reference=" + reference +
                ", recipientChannels=" + recipientChannels +
                '}';
    }

}
