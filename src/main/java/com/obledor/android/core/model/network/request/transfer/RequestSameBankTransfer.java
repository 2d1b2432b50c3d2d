/*
 * Request body for a transfer within the same bank. The constructor stores a
 * SameBankTransferInput, which Gson nests under SameBankTransferInputNonNullRequiredInputs. The
 * destination account, amount and currency sit at the top level and have getters but no setters.
 */
package com.obledor.android.core.model.network.request.transfer;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.input.transfers.SameBankTransferInput;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class RequestSameBankTransfer extends RequestObject implements Serializable {

    @SerializedName("DestinationAccountNumber")
    private String destinationAccountNumber;

    @SerializedName("Amount")
    private String amount;

    @SerializedName("Currency")
    private String currency;

    /**
     * Only the annotation value decides the JSON key, so renaming the Java field leaves the body
     * unchanged, while editing the string changes it.
     */
    @SerializedName("SameBankTransferInputNonNullRequiredInputs")
    private SameBankTransferInput sameBankTransferInputNonNullRequiredInputs;

    public RequestSameBankTransfer() {
    }

    /**
     * With no explicit super call, RequestObject's no-argument constructor runs, so no extended
     * properties are supplied here.
     */
    public RequestSameBankTransfer(SameBankTransferInput sameBankTransferInputNonNullRequiredInputs) {
        this.sameBankTransferInputNonNullRequiredInputs = sameBankTransferInputNonNullRequiredInputs;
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
     * The nested input is printed through its own toString.
     */
    @Override
    public String toString() {
        return "RequestSameBankTransfer{" +
                "destinationAccountNumber=" + destinationAccountNumber +
                ", amount=" + amount +
                ", currency=" + currency +
                ", sameBankTransferInputNonNullRequiredInputs=" + sameBankTransferInputNonNullRequiredInputs +
                '}';
    }

}
