package com.obledor.android.core.model.network.request.transfer;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.input.transfers.OwnAccountTransferInput;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class RequestOwnAccountTransfer extends RequestObject implements Serializable {

    @SerializedName("DestinationAccountNumber")
    private String destinationAccountNumber;

    @SerializedName("Amount")
    private String amount;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("Input")
    private OwnAccountTransferInput input;

    public RequestOwnAccountTransfer() {
    }

    public RequestOwnAccountTransfer(OwnAccountTransferInput input) {
        this.input = input;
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
