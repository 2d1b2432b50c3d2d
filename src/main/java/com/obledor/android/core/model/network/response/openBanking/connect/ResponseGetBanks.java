package com.obledor.android.core.model.network.response.openBanking.connect;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseGetBanks extends ResponseObject implements Serializable {

    public ResponseGetBanks() {
    }

}
