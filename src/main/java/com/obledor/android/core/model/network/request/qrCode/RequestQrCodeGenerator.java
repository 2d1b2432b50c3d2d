/*
 * Holds QR code request data: amount, currency, description and account number as strings, plus
 * Number and Text. The four-argument constructor sets the first four and leaves Number and Text
 * null, and the getters expose only those four.
 */
package com.obledor.android.core.model.network.request.qrCode;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class RequestQrCodeGenerator extends RequestObject implements Serializable {

    /**
     * Kept as a String, so 12.50 is sent as the JSON string "12.50", with no number conversion.
     */
    @SerializedName("Amount")
    private String amount;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("Description")
    private String description;

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("Number")
    private String number;

    @SerializedName("Text")
    private String text;

    public RequestQrCodeGenerator() {
    }

    /**
     * The parameter order is accountNumber, amount, currency, description, which differs from the
     * field order. All four are String, so a misordered call compiles. The base's no-argument
     * constructor runs implicitly, so no extended properties are passed.
     */
    public RequestQrCodeGenerator(String accountNumber, String amount, String currency, String description) {
        this.accountNumber = accountNumber;
        this.amount = amount;
        this.currency = currency;
        this.description = description;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    @Override
    public String toString() {
        return "RequestQrCodeGenerator{" +
                "amount=" + amount +
                ", currency=" + currency +
                ", description=" + description +
                ", accountNumber=" + accountNumber +
                ", number=" + number +
                ", text=" + text +
                '}';
    }

}
