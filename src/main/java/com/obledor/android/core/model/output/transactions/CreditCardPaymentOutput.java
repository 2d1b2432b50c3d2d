package com.obledor.android.core.model.output.transactions;

import java.io.Serializable;

public class CreditCardPaymentOutput extends BaseTransactionOutput implements Serializable {

    public CreditCardPaymentOutput() {
    }

}
