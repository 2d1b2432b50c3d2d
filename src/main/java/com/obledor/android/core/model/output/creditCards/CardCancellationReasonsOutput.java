/*
 * Turns a card-cancellation-reasons response into an output holding its list of reasons, with the
 * error, status, extended properties and headers going to BaseOutput.
 */
package com.obledor.android.core.model.output.creditCards;

import com.obledor.android.core.model.network.response.cardCancellation.ResponseCardCancellationReasons;
import com.obledor.android.core.model.network.objects.cards.CardReason;
import java.util.List;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class CardCancellationReasonsOutput extends BaseOutput implements Serializable {

    private List<CardReason> reasons;

    public CardCancellationReasonsOutput() {
    }

    /**
     * response must be non-null, since every base argument is read from it. A null result sends
     * null extended properties to the base and leaves reasons null, not an empty list.
     */
    public CardCancellationReasonsOutput(ResponseCardCancellationReasons response) {
        super(response.getError(), response.getStatus(), response.getResult() != null ? response.getResult().getExtendedProperties() : null, response.getHeaders());
        if (response.getResult() != null) {
            reasons = response.getResult().getReasons();
        }
    }

    public List<CardReason> getReasons() {
        return reasons;
    }

    @Override
    public String toString() {
        return "CardCancellationReasonsOutput{" +
                "reasons=" + reasons +
                '}';
    }

}
