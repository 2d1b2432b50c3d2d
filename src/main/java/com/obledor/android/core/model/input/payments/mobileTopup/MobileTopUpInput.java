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

    public MobileTopUpInput(List<ContactDetailValue> recipientChannels) {
        this.recipientChannels = recipientChannels;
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
        return "MobileTopUpInput{" +
                "entity=" + entity +
                ", paymentOption=" + paymentOption +
                ", amount=" + amount +
                ", reference=" + reference +
                ", recipientChannels=" + recipientChannels +
                '}';
    }

}
