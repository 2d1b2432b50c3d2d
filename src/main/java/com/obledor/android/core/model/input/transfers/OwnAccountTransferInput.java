/*
 * Holds a transfer between two of the customer's own accounts, built either from explicit values
 * or from a saved list of contact detail values. The list form reuses SameBankTransferInput to
 * read the values by id and copies them across, so both classes share one id mapping. The account
 * number and currency are stored through the inherited setters and the rest in this class's
 * fields, which have getters only.
 */
package com.obledor.android.core.model.input.transfers;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;

import java.io.Serializable;
import java.util.List;

public class OwnAccountTransferInput extends BaseTransactionInput implements Serializable {

    private String branchId;

    private String destinationAccountNumber;

    private String amount;

    private String recipientEmail;

    /**
     * Declared as Object although the full constructor takes a Boolean, and getOwnAccount returns
     * it as Object, so callers need a cast or Boolean.TRUE.equals to test it.
     */
    private Object ownAccount;

    private String description;

    private List<ContactDetailValue> contacts;


    private Object objectValue;

    private Object objectValue2;

    public OwnAccountTransferInput() {
    }

    /**
     * A saved transfer between own accounts (a favourite, a cart item): its values keyed by contact detail id as for
     * SameBankTransferInput. The page's Continue builds the input it sends anew, with the own-account flag.
     */
    public OwnAccountTransferInput(List<ContactDetailValue> contacts) {
        this.contacts = contacts;
        // The temporary SameBankTransferInput reads the ids and its values are copied one by one.
        // Branch id, ownAccount and the two object values are never set on this path and stay
        // null.
        SameBankTransferInput saved = new SameBankTransferInput(contacts);
        setAccountNumber(saved.getAccountNumber());
        this.destinationAccountNumber = saved.getDestinationAccountNumber();
        this.description = saved.getDescription();
        this.recipientEmail = saved.getRecipientEmail();
        this.amount = saved.getAmount();
        setCurrency(saved.getCurrency());
    }

    /**
     * Stores every argument as given with no checks. Account number and currency go through the
     * inherited setters, unlike OtherBankTransferInput, which passes them to the superclass
     * constructor. The contacts list stays null.
     */
    public OwnAccountTransferInput(String accountNumber, String branchId, String destinationAccountNumber, String amount, String currency, String description, String recipientEmail, Boolean ownAccount, Object objectValue, Object objectValue2) {
        setAccountNumber(accountNumber);
        this.branchId = branchId;
        this.destinationAccountNumber = destinationAccountNumber;
        this.amount = amount;
        setCurrency(currency);
        this.description = description;
        this.recipientEmail = recipientEmail;
        this.ownAccount = ownAccount;
        this.objectValue = objectValue;
        this.objectValue2 = objectValue2;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getDestinationAccountNumber() {
        return destinationAccountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getRecipientEmail() {
        return recipientEmail;
    }

    public Object getOwnAccount() {
        return ownAccount;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // Besides this class's own fields, it also prints the inherited account number and
        // currency through their getters.
        return "OwnAccountTransferInput{" +
                "branchId=" + branchId +
                ", destinationAccountNumber=" + destinationAccountNumber +
                ", amount=" + amount +
                ", recipientEmail=" + recipientEmail +
                ", ownAccount=" + ownAccount +
                ", description=" + description +
                ", contacts=" + contacts +
                ", accountNumber=" + getAccountNumber() +
                ", currency=" + getCurrency() +
                ", objectValue=" + objectValue +
                ", objectValue2=" + objectValue2 +
                '}';
    }

}
