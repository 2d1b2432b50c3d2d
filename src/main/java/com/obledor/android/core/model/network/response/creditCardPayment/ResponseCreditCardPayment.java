package com.obledor.android.core.model.network.response.creditCardPayment;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseCreditCardPayment extends ResponseObject implements Serializable {

    public ResponseCreditCardPayment() {
    }

}
