package com.obledor.android.core.model.network.response.updatePushToken;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseUpdatePushToken extends ResponseObject implements Serializable {

    public ResponseUpdatePushToken() {
    }

}
