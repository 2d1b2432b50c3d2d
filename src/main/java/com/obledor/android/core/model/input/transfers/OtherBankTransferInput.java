/*
 * Holds the values of a transfer to an account at another bank. The source account number and
 * currency go into the superclass through its constructor. This class keeps the amount,
 * destination IBAN and account number, beneficiary, description, e-mail, flags and contact detail
 * values. The full constructor fills every field, while the list constructor keeps only the
 * contact detail values. There are no setters, and every value is a string passed on as given,
 * with no parsing or checks.
 */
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

    /**
     * Contact detail values as given to a constructor; neither constructor reads any other field
     * out of them.
     */
    private List<ContactDetailValue> contactObjects;

    private String branchId;

    private String categoryEntityId;

    private Object objectValue;

    private Boolean booleanValue;

    private Boolean urgent;

    private String text;

    private Object objectValue2;

    public OtherBankTransferInput() {
    }

    /**
     * Keeps the list as it is and derives nothing from it, so every getter of this class returns
     * null for an instance built this way.
     */
    public OtherBankTransferInput(List<ContactDetailValue> contactObjects) {
        this.contactObjects = contactObjects;
    }

    /**
     * A transfer from accountNumber to another bank's account (by IBAN), with the beneficiary,
     * the transfer category (none for an urgent one), the description and the email to notify.
     */
    public OtherBankTransferInput(String accountNumber, String amount, String beneficiaryAddress, String beneficiaryName,
                                  String branchId, String categoryEntityId, String currency, String description,
                                  String destinationIban, String destinationAccountNumber, Object objectValue,
                                  Boolean booleanValue, Boolean urgent, String text, String recipientEmail,
                                  Object objectValue2, List<ContactDetailValue> contactObjects) {
        // The account number and currency become the superclass's last two arguments, after nine
        // nulls; every other argument is kept in this class's own fields.
        super(null, null, null, null, null, null, null, null, null, accountNumber, currency);
        this.amount = amount;
        this.beneficiaryAddress = beneficiaryAddress;
        this.beneficiaryName = beneficiaryName;
        this.branchId = branchId;
        this.categoryEntityId = categoryEntityId;
        this.description = description;
        this.destinationIban = destinationIban;
        this.destinationAccountNumber = destinationAccountNumber;
        this.objectValue = objectValue;
        this.booleanValue = booleanValue;
        this.urgent = urgent;
        this.text = text;
        this.recipientEmail = recipientEmail;
        this.objectValue2 = objectValue2;
        this.contactObjects = contactObjects;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getCategoryEntityId() {
        return categoryEntityId;
    }

    public Boolean getUrgent() {
        return urgent;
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
        // Prints only the destination, amount, beneficiary, e-mail and contacts; branch, category,
        // urgency, text, the flag and object values, and the inherited account number and currency
        // do not appear.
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
