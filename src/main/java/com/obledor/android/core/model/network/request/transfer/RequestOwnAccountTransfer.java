/*
 * Request body for a transfer between the customer's own accounts. The constructor copies seven
 * values out of an OwnAccountTransferInput into flat fields, and Gson writes each under its
 * annotated key. The input itself is kept only in a transient field. The getters read the copied
 * values, so they reflect the input as it was when the request was built.
 */
package com.obledor.android.core.model.network.request.transfer;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.input.transfers.OwnAccountTransferInput;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class RequestOwnAccountTransfer extends RequestObject implements Serializable {

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("BranchId")
    private String branchId;

    @SerializedName("Description")
    private String description;

    @SerializedName("RecipientEmail")
    private String recipientEmail;

    @SerializedName("DestinationAccountNumber")
    private String destinationAccountNumber;

    @SerializedName("Amount")
    private String amount;

    @SerializedName("Currency")
    private String currency;

    /** Kept out of the body: it holds the credential, which travels in the headers. */
    private transient OwnAccountTransferInput input;

    public RequestOwnAccountTransfer() {
    }

    /**
     * The input is assigned before any of its getters are called, and a null input throws
     * NullPointerException at getAccountNumber. Each value is read only once, so later changes to
     * the input do not reach the JSON.
     */
    public RequestOwnAccountTransfer(OwnAccountTransferInput input) {
        this.input = input;
        this.accountNumber = input.getAccountNumber();
        this.branchId = input.getBranchId();
        this.destinationAccountNumber = input.getDestinationAccountNumber();
        this.amount = input.getAmount();
        this.currency = input.getCurrency();
        this.description = input.getDescription();
        this.recipientEmail = input.getRecipientEmail();
    }

    public String getDestinationAccountNumber() {
        return destinationAccountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * The transient input is printed through its own toString, so this text can hold more than the
     * JSON body, which leaves the input out.
     */
    @Override
    public String toString() {
        return "RequestOwnAccountTransfer{" +
                "destinationAccountNumber=" + destinationAccountNumber +
                ", amount=" + amount +
                ", currency=" + currency +
                ", input=" + input +
                '}';
    }

}
