package com.obledor.android.core.model.output.creditCards;

import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class CardCancellationReasonsOutput extends BaseOutput implements Serializable {

    private Object reasons;

    public CardCancellationReasonsOutput() {
    }

    public Object getReasons() {
        return reasons;
    }

    @Override
    public String toString() {
        return "CardCancellationReasonsOutput{" +
                "reasons=" + reasons +
                '}';
    }

}
