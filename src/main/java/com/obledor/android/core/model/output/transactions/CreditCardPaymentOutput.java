/*
 * Carries the result of a credit card payment call. All its data comes from BaseTransactionOutput:
 * error, status, headers, operation id, progress and messages.
 */
package com.obledor.android.core.model.output.transactions;

import com.obledor.android.core.model.network.response.creditCardPayment.ResponseCreditCardPayment;
import java.io.Serializable;

public class CreditCardPaymentOutput extends BaseTransactionOutput implements Serializable {

    public CreditCardPaymentOutput() {
    }

    public CreditCardPaymentOutput(ResponseCreditCardPayment response) {
        super(response);
    }

}
