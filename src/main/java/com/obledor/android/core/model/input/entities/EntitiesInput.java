/*
 * Holds a transaction id for an entities request, but no constructor argument or setter fills it,
 * so getTransactionId returns null after construction.
 */
package com.obledor.android.core.model.input.entities;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class EntitiesInput extends BaseInput implements Serializable {

    private Object transactionId;

    public EntitiesInput() {
    }

    public Object getTransactionId() {
        return transactionId;
    }

    @Override
    public String toString() {
        return "EntitiesInput{" +
                "transactionId=" + transactionId +
                '}';
    }

}
