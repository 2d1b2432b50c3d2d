/*
 * Request body for paying a credit card, with the card number, amount and currency as Strings
 * beside a nested CreditCardPaymentInput that Gson writes under its own key.
 */
package com.obledor.android.core.model.network.request.creditCardPayment;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.input.creditCards.payments.CreditCardPaymentInput;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class RequestCreditCardPayment extends RequestObject implements Serializable {

    @SerializedName("CardNumber")
    private String cardNumber;

    @SerializedName("Amount")
    private String amount;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("CreditCardPaymentInput")
    private CreditCardPaymentInput creditCardPaymentInput;

    public RequestCreditCardPayment() {
    }

    /**
     * Sets only the payment input and runs the implicit no-argument RequestObject constructor;
     * cardNumber, amount and currency keep their default null here.
     */
    public RequestCreditCardPayment(CreditCardPaymentInput creditCardPaymentInput) {
        this.creditCardPaymentInput = creditCardPaymentInput;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        return "RequestCreditCardPayment{" +
                "cardNumber=" + cardNumber +
                ", amount=" + amount +
                ", currency=" + currency +
                ", creditCardPaymentInput=" + creditCardPaymentInput +
                '}';
    }

}
