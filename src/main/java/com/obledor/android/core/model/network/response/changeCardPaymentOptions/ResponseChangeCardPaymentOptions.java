package com.obledor.android.core.model.network.response.changeCardPaymentOptions;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseChangeCardPaymentOptions extends ResponseObject implements Serializable {

    public ResponseChangeCardPaymentOptions() {
    }

}
