package com.obledor.android.core.model.network.response.cheques;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseRequestCheques extends ResponseObject implements Serializable {

    public ResponseRequestCheques() {
    }

}
