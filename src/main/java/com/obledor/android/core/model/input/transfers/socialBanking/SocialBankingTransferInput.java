/*
 * Holds a transfer to a phone contact rather than to a typed account number. It keeps the chosen
 * PhoneContact, the source account, the amount, the description and the currency. The full
 * constructor fills these plus the branch and the object values, while the list constructor only
 * keeps the contact detail values. The source account sits in this class's own field, and only the
 * currency is written through the superclass.
 */
package com.obledor.android.core.model.input.transfers.socialBanking;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.socialBanking.PhoneContact;

import java.io.Serializable;
import java.util.List;

public class SocialBankingTransferInput extends BaseTransactionInput implements Serializable {

    private PhoneContact phoneContact;

    private String sourceAccount;

    private String amount;

    private String description;

    private List<ContactDetailValue> contactDetails;

    private Object objectValue;

    private Object objectValue2;

    private Object objectValue3;

    private String branchId;

    private Object objectValue4;

    private Object objectValue5;

    public SocialBankingTransferInput() {
    }

    /**
     * Derives nothing from the list, unlike SameBankTransferInput, so the phone contact, source
     * account, amount and description all stay null.
     */
    public SocialBankingTransferInput(List<ContactDetailValue> contactDetails) {
        this.contactDetails = contactDetails;
    }

    /**
     * The selected contact is the last argument and is stored as phoneContact. sourceAccount is
     * kept only in this class and is not handed to setAccountNumber, so this constructor never
     * writes the inherited account number.
     */
    public SocialBankingTransferInput(Object objectValue, Object objectValue2, Object objectValue3, String sourceAccount, String branchId, String amount, String currency, String description, Object objectValue4, Object objectValue5, PhoneContact selectedContact) {
        this.objectValue = objectValue;
        this.objectValue2 = objectValue2;
        this.objectValue3 = objectValue3;
        this.sourceAccount = sourceAccount;
        this.branchId = branchId;
        this.amount = amount;
        setCurrency(currency);
        this.description = description;
        this.objectValue4 = objectValue4;
        this.objectValue5 = objectValue5;
        this.phoneContact = selectedContact;
    }

    public PhoneContact getPhoneContact() {
        return phoneContact;
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "SocialBankingTransferInput{" +
                "phoneContact=" + phoneContact +
                ", sourceAccount=" + sourceAccount +
                ", amount=" + amount +
                ", description=" + description +
                ", contactDetails=" + contactDetails +
                ", objectValue=" + objectValue +
                ", objectValue2=" + objectValue2 +
                ", objectValue3=" + objectValue3 +
                ", branchId=" + branchId +
                ", currency=" + getCurrency() +
                ", objectValue4=" + objectValue4 +
                ", objectValue5=" + objectValue5 +
                '}';
    }

}
