package com.obledor.android.core.model.network.response.cardCancellation;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseCardCancellationReasons extends ResponseObject implements Serializable {

    public ResponseCardCancellationReasons() {
    }

}
