/*
 * Result of changing a card's payment options: the response goes unchanged to
 * BaseTransactionOutput's constructor, and no fields are added here.
 */
package com.obledor.android.core.model.output.creditCards;

import com.obledor.android.core.model.network.response.changeCardPaymentOptions.ResponseChangeCardPaymentOptions;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.io.Serializable;

public class ChangeCardPaymentOptionsOutput extends BaseTransactionOutput implements Serializable {

    public ChangeCardPaymentOptionsOutput() {
    }

    public ChangeCardPaymentOptionsOutput(ResponseChangeCardPaymentOptions response) {
        super(response);
    }

}
