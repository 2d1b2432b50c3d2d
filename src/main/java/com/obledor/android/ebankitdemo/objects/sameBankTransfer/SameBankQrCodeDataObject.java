package com.obledor.android.ebankitdemo.objects.sameBankTransfer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The transfer a same-bank QR code asks for: the account to pay, its currency, the description and
 * the amount, as the requester entered them.
 */
public class SameBankQrCodeDataObject implements Serializable {
    @SerializedName("AccountNumber")
    String accountNumber;
    @SerializedName("Currency")
    String currency;
    @SerializedName("PaymentDescription")
    String paymentDescription;
    @SerializedName("PaymentAmount")
    String paymentAmount;

    public SameBankQrCodeDataObject(String accountNumber, String currency, String paymentDescription, String paymentAmount) {
        this.accountNumber = accountNumber;
        this.currency = currency;
        this.paymentDescription = paymentDescription;
        this.paymentAmount = paymentAmount;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPaymentDescription() {
        return paymentDescription;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }
}
