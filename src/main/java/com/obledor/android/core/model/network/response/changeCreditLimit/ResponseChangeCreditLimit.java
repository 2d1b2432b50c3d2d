package com.obledor.android.core.model.network.response.changeCreditLimit;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseChangeCreditLimit extends ResponseObject implements Serializable {

    public ResponseChangeCreditLimit() {
    }

}
