package com.obledor.android.core.model.input.transfers;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;

import java.io.Serializable;
import java.util.List;

public class OtherBankTransferInput extends BaseTransactionInput implements Serializable {

    private String destinationAccountNumber;

    private String amount;

    private String destinationIban;

    private String description;

    private String beneficiaryName;

    private String beneficiaryAddress;

    private String recipientEmail;

    private List<ContactDetailValue> contactObjects;

    public OtherBankTransferInput() {
    }

    public OtherBankTransferInput(List<ContactDetailValue> contactObjects) {
        this.contactObjects = contactObjects;
    }

    public String getDestinationAccountNumber() {
        return destinationAccountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getDestinationIban() {
        return destinationIban;
    }

    public String getDescription() {
        return description;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getBeneficiaryAddress() {
        return beneficiaryAddress;
    }

    public String getRecipientEmail() {
        return recipientEmail;
    }

    @Override
    public String toString() {
        return "OtherBankTransferInput{" +
                "destinationAccountNumber=" + destinationAccountNumber +
                ", amount=" + amount +
                ", destinationIban=" + destinationIban +
                ", description=" + description +
                ", beneficiaryName=" + beneficiaryName +
                ", beneficiaryAddress=" + beneficiaryAddress +
                ", recipientEmail=" + recipientEmail +
                ", contactObjects=" + contactObjects +
                '}';
    }

}
