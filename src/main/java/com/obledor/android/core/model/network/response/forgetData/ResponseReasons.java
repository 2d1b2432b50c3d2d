package com.obledor.android.core.model.network.response.forgetData;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseReasons extends ResponseObject implements Serializable {

    public ResponseReasons() {
    }

}
