/*
 * Result of a card cancellation: the generic response goes straight to BaseTransactionOutput's
 * constructor, and this class adds no fields of its own.
 */
package com.obledor.android.core.model.output.creditCards;

import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.io.Serializable;

public class CardCancellationOutput extends BaseTransactionOutput implements Serializable {

    public CardCancellationOutput() {
    }

    /**
     * The response is handed to the base unchanged, so everything this output exposes comes from
     * it.
     */
    public CardCancellationOutput(ResponseGeneric response) {
        super(response);
    }

}
