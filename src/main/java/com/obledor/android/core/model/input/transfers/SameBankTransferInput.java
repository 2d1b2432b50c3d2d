package com.obledor.android.core.model.input.transfers;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;

import java.io.Serializable;
import java.util.List;

public class SameBankTransferInput extends BaseTransactionInput implements Serializable {

    private String destinationAccountNumber;

    private String amount;

    private String description;

    private String recipientEmail;

    private List<ContactDetailValue> contactDetailValues;

    private String number;

    private String branchId;

    private String recipientIBANWithoutSpaces;

    private String currency;

    private String text;

    private Boolean booleanValue;

    private Object objectValue;

    private Object objectValue2;

    public SameBankTransferInput() {
    }

    public SameBankTransferInput(List<ContactDetailValue> contactDetailValues) {
        this.contactDetailValues = contactDetailValues;
    }

    public SameBankTransferInput(String number, String branchId, String recipientIBANWithoutSpaces, String destinationAccountNumber, String currency, String text, String amount, Boolean booleanValue, Object objectValue, Object objectValue2) {
        this.number = number;
        this.branchId = branchId;
        this.recipientIBANWithoutSpaces = recipientIBANWithoutSpaces;
        this.destinationAccountNumber = destinationAccountNumber;
        this.currency = currency;
        this.text = text;
        this.amount = amount;
        this.booleanValue = booleanValue;
        this.objectValue = objectValue;
        this.objectValue2 = objectValue2;
    }

    public String getDestinationAccountNumber() {
        return destinationAccountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getRecipientEmail() {
        return recipientEmail;
    }

    @Override
    public String toString() {
        return "SameBankTransferInput{" +
                "destinationAccountNumber=" + destinationAccountNumber +
                ", amount=" + amount +
                ", description=" + description +
                ", recipientEmail=" + recipientEmail +
                ", contactDetailValues=" + contactDetailValues +
                ", number=" + number +
                ", branchId=" + branchId +
                ", recipientIBANWithoutSpaces=" + recipientIBANWithoutSpaces +
                ", currency=" + currency +
                ", text=" + text +
                ", booleanValue=" + booleanValue +
                ", objectValue=" + objectValue +
                ", objectValue2=" + objectValue2 +
                '}';
    }

}
