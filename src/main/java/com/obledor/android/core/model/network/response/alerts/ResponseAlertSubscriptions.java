package com.obledor.android.core.model.network.response.alerts;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseAlertSubscriptions extends ResponseObject implements Serializable {

    public ResponseAlertSubscriptions() {
    }

}
