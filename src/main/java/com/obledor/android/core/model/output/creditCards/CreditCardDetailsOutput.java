/*
 * Turns a card-account-detail response into an output that carries just the payment option for the
 * month. The value is wrapped in the nested CardAccountDetail. The error, status, extended
 * properties and headers go to BaseOutput.
 */
package com.obledor.android.core.model.output.creditCards;

import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class CreditCardDetailsOutput extends BaseOutput implements Serializable {

    private CardAccountDetail cardAccountDetail;

    public CreditCardDetailsOutput() {
    }

    /**
     * response must be non-null. When the result is null the base gets null extended properties
     * and cardAccountDetail stays null, so callers must null-check getCardAccountDetail before
     * reading the option.
     */
    public CreditCardDetailsOutput(ResponseCardAccountDetail response) {
        super(response.getError(), response.getStatus(), response.getResult() != null ? response.getResult().getExtendedProperties() : null, response.getHeaders());
        if (response.getResult() != null) {
            cardAccountDetail = new CardAccountDetail(response.getResult().getPaymentOptionForMonth());
        }
    }

    public CardAccountDetail getCardAccountDetail() {
        return cardAccountDetail;
    }

    @Override
    public String toString() {
        return "CreditCardDetailsOutput{" +
                "cardAccountDetail=" + cardAccountDetail +
                '}';
    }

    /**
     * Serializable holder for the one string taken from the result. A result whose option is null
     * still yields a non-null holder that returns null.
     */
    public static class CardAccountDetail implements Serializable {

        private String paymentOptionForMonth;

        public CardAccountDetail() {
        }

        public CardAccountDetail(String paymentOptionForMonth) {
            this.paymentOptionForMonth = paymentOptionForMonth;
        }

        public String getPaymentOptionForMonth() {
            return paymentOptionForMonth;
        }

        @Override
        public String toString() {
            return "CardAccountDetail{" +
                    "paymentOptionForMonth=" + paymentOptionForMonth +
                    '}';
        }

    }

}
