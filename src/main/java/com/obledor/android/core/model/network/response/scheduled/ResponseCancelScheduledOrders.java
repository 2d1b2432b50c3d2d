package com.obledor.android.core.model.network.response.scheduled;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseCancelScheduledOrders extends ResponseObject implements Serializable {

    public ResponseCancelScheduledOrders() {
    }

}
