package com.obledor.android.core.model.input.payments.utilityPayments;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;

import java.io.Serializable;
import java.util.List;

public class UtilityPaymentInput extends BaseTransactionInput implements Serializable {

    private String entity;

    private String reference;

    private String amount;

    private String amountCurrency;

    private List<ContactDetailValue> contactDetails;

    public UtilityPaymentInput() {
    }

    public UtilityPaymentInput(List<ContactDetailValue> contactDetails) {
        this.contactDetails = contactDetails;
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
