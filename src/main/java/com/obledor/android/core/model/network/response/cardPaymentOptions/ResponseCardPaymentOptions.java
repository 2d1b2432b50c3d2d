package com.obledor.android.core.model.network.response.cardPaymentOptions;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseCardPaymentOptions extends ResponseObject implements Serializable {

    public ResponseCardPaymentOptions() {
    }

}
