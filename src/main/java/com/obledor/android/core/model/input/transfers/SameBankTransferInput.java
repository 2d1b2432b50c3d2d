/*
 * Holds a transfer to another account of the same bank, either set directly by the full
 * constructor or read from a list of contact detail values by numeric id. OwnAccountTransferInput
 * builds one of these from its own saved list and copies the results, so a change to the id
 * mapping here changes both classes. The account number and currency live in the superclass and
 * are written through its setters. The other values are strings kept here and returned unchanged.
 */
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

    private String branchId;

    private Boolean booleanValue;

    private Object objectValue;

    private Object objectValue2;

    public SameBankTransferInput() {
    }

    /**
     * A saved transfer's values (a favourite, a cart item), keyed by contact detail id as the transfers' SMS token
     * keys them: 1 source account, 2 destination, 3 description, 4 recipient e-mail, 5 amount, 6 currency.
     */
    public SameBankTransferInput(List<ContactDetailValue> contactDetailValues) {
        this.contactDetailValues = contactDetailValues;
        // A null list throws NullPointerException here. Entries are applied in list order and each
        // one overwrites the field for its id, so with a repeated id the later entry wins:
        // [(1,"A"), (5,"10"), (5,"20")] gives account "A" and amount "20".
        for (ContactDetailValue value : contactDetailValues) {
            // Ids other than 1 to 6 match no case and are skipped. A field whose id never appears
            // stays null, and branchId, booleanValue and the object values are never set on this
            // path.
            switch (value.getContactDetailId()) {
                case 1:
                    setAccountNumber(value.getLabelValue());
                    break;
                case 2:
                    this.destinationAccountNumber = value.getLabelValue();
                    break;
                case 3:
                    this.description = value.getLabelValue();
                    break;
                case 4:
                    this.recipientEmail = value.getLabelValue();
                    break;
                case 5:
                    this.amount = value.getLabelValue();
                    break;
                case 6:
                    setCurrency(value.getLabelValue());
                    break;
            }
        }
    }

    /**
     * Stores every argument as given, with no checks. The contact list stays null, so toString
     * prints contactDetailValues=null for instances built here.
     */
    public SameBankTransferInput(String accountNumber, String branchId, String destinationAccountNumber, String amount, String currency, String description, String recipientEmail, Boolean booleanValue, Object objectValue, Object objectValue2) {
        setAccountNumber(accountNumber);
        this.branchId = branchId;
        this.destinationAccountNumber = destinationAccountNumber;
        this.amount = amount;
        setCurrency(currency);
        this.description = description;
        this.recipientEmail = recipientEmail;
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
                ", accountNumber=" + getAccountNumber() +
                ", branchId=" + branchId +
                ", currency=" + getCurrency() +
                ", booleanValue=" + booleanValue +
                ", objectValue=" + objectValue +
                ", objectValue2=" + objectValue2 +
                '}';
    }

}
