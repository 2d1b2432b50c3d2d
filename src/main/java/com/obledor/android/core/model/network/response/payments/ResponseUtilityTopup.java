package com.obledor.android.core.model.network.response.payments;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseUtilityTopup extends ResponseObject implements Serializable {

    public ResponseUtilityTopup() {
    }

}
