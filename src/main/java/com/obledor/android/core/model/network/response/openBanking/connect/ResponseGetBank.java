package com.obledor.android.core.model.network.response.openBanking.connect;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseGetBank extends ResponseObject implements Serializable {

    public ResponseGetBank() {
    }

}
