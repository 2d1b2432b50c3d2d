package com.obledor.android.core.model.network.response.productSubscription;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseProductAbort extends ResponseObject implements Serializable {

    public ResponseProductAbort() {
    }

}
