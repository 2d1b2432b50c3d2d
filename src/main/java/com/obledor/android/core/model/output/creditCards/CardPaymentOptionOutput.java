package com.obledor.android.core.model.output.creditCards;

import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class CardPaymentOptionOutput extends BaseOutput implements Serializable {

    private Object options;

    public CardPaymentOptionOutput() {
    }

    public Object getOptions() {
        return options;
    }

    @Override
    public String toString() {
        return "CardPaymentOptionOutput{" +
                "options=" + options +
                '}';
    }

}
