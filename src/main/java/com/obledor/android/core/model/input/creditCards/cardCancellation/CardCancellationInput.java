/*
 * Carries a card cancellation as a transaction input: an Integer tag, a motive and an id. Both
 * values are stored as given and are also exposed as reason and cardNumber.
 */
package com.obledor.android.core.model.input.creditCards.cardCancellation;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

import java.io.Serializable;

public class CardCancellationInput extends BaseTransactionInput implements Serializable {

    private String cardNumber;

    private Object reason;

    private Integer integer;

    private Integer motive;

    private String id;

    public CardCancellationInput() {
    }

    public CardCancellationInput(Integer integer, Integer motive, String id) {
        this.integer = integer;
        setComponentTag(integer);
        // getReason returns the motive as an Object and getCardNumber returns the id, so each pair
        // holds the same value. A null argument makes the matching getter return null.
        this.motive = motive;
        this.id = id;
        // CancelCreditCardStep1Fragment passes the chosen reason's id and the card (its product id).
        this.reason = motive;
        this.cardNumber = id;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public Object getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "CardCancellationInput{" +
                "cardNumber=" + cardNumber +
                ", reason=" + reason +
                ", integer=" + integer +
                ", motive=" + motive +
                ", id=" + id +
                '}';
    }

}
