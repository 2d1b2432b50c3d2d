/*
 * Turns a card-payment-options response into an output holding its list of options, with the
 * error, status, extended properties and headers going to BaseOutput.
 */
package com.obledor.android.core.model.output.creditCards;

import com.obledor.android.core.model.network.response.cardPaymentOptions.ResponseCardPaymentOptions;
import com.obledor.android.core.model.network.objects.cards.CardOption;
import java.util.List;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class CardPaymentOptionOutput extends BaseOutput implements Serializable {

    private List<CardOption> options;

    public CardPaymentOptionOutput() {
    }

    /**
     * response must be non-null, since every base argument is read from it. A null result sends
     * null extended properties to the base and leaves options null rather than empty.
     */
    public CardPaymentOptionOutput(ResponseCardPaymentOptions response) {
        super(response.getError(), response.getStatus(), response.getResult() != null ? response.getResult().getExtendedProperties() : null, response.getHeaders());
        if (response.getResult() != null) {
            options = response.getResult().getOptions();
        }
    }

    public List<CardOption> getOptions() {
        return options;
    }

    @Override
    public String toString() {
        return "CardPaymentOptionOutput{" +
                "options=" + options +
                '}';
    }

}
