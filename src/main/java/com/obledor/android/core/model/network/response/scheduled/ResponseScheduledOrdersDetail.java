package com.obledor.android.core.model.network.response.scheduled;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseScheduledOrdersDetail extends ResponseObject implements Serializable {

    public ResponseScheduledOrdersDetail() {
    }

}
