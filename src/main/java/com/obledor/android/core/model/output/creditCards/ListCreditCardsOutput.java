package com.obledor.android.core.model.output.creditCards;

import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class ListCreditCardsOutput extends BaseOutput implements Serializable {

    private Object cards;

    public ListCreditCardsOutput() {
    }

    public Object getCards() {
        return cards;
    }

    @Override
    public String toString() {
        return "ListCreditCardsOutput{" +
                "cards=" + cards +
                '}';
    }

}
