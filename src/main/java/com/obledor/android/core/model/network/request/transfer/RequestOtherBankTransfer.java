/*
 * Request body for a transfer to another bank. The constructor stores an OtherBankTransferInput,
 * which Gson nests under the key OtherBankTransferInput. The IBAN, amount, currency and
 * destination account fields sit beside it at the top level and are read through the getters.
 */
package com.obledor.android.core.model.network.request.transfer;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.input.transfers.OtherBankTransferInput;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class RequestOtherBankTransfer extends RequestObject implements Serializable {

    @SerializedName("DestinationIban")
    private String destinationIban;

    /**
     * The amount is a String, so its decimal format is whatever the text holds; no parsing or
     * rounding happens in this class.
     */
    @SerializedName("Amount")
    private String amount;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("DestinationAccountNumber")
    private String destinationAccountNumber;

    @SerializedName("OtherBankTransferInput")
    private OtherBankTransferInput otherBankTransferInput;

    public RequestOtherBankTransfer() {
    }

    /**
     * There is no explicit super call, so RequestObject's no-argument constructor runs and no
     * extended properties are passed from here.
     */
    public RequestOtherBankTransfer(OtherBankTransferInput otherBankTransferInput) {
        this.otherBankTransferInput = otherBankTransferInput;
    }

    public String getDestinationIban() {
        return destinationIban;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDestinationAccountNumber() {
        return destinationAccountNumber;
    }

    /**
     * The nested input is printed through its own toString, so the output depends on how
     * OtherBankTransferInput formats itself.
     */
    @Override
    public String toString() {
        return "RequestOtherBankTransfer{" +
                "destinationIban=" + destinationIban +
                ", amount=" + amount +
                ", currency=" + currency +
                ", destinationAccountNumber=" + destinationAccountNumber +
                ", otherBankTransferInput=" + otherBankTransferInput +
                '}';
    }

}
