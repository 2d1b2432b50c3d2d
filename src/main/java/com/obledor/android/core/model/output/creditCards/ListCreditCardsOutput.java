/*
 * Builds a card list from a cards response, optionally keeping only cards whose status is 1.
 * Unlike most outputs here it accepts a null response, and it always passes null extended
 * properties to BaseOutput.
 */
package com.obledor.android.core.model.output.creditCards;

import java.util.ArrayList;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import com.obledor.android.core.model.network.objects.cards.Card;
import java.util.List;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class ListCreditCardsOutput extends BaseOutput implements Serializable {

    private List<Card> cards;

    public ListCreditCardsOutput() {
    }

    /**
     * The response's cards; with showOnlyActive only those with status 1 (active). A response
     * without a result gives no list.
     */
    public ListCreditCardsOutput(ResponseGenericCards response, boolean showOnlyActive) {
        // Each base argument is null-guarded on its own, so a null response gives a base with null
        // error, status and headers instead of a NullPointerException.
        super(response != null ? response.getError() : null, response != null ? response.getStatus() : null, null, response != null ? response.getHeaders() : null);
        if (response != null && response.getResult() != null && response.getResult().getCards() != null) {
            // A null response, result or card list leaves cards null. When filtering, an empty
            // source gives an empty ArrayList instead.
            if (showOnlyActive) {
                cards = new ArrayList<>();
                for (Card card : response.getResult().getCards()) {
                    // The null check must come before the comparison, because comparing a null
                    // Integer with 1 unboxes it and throws. For statuses [1, 2, null, 1], cards
                    // keeps the first and fourth cards only.
                    if (card.getCardStatus() != null && card.getCardStatus() == 1) {
                        cards.add(card);
                    }
                }
            } else {
                // Without filtering, the response's list is stored as returned and statuses are
                // not checked.
                cards = response.getResult().getCards();
            }
        }
    }

    public List<Card> getCards() {
        return cards;
    }

    @Override
    public String toString() {
        return "ListCreditCardsOutput{" +
                "cards=" + cards +
                '}';
    }

}
