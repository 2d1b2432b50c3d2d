package com.obledor.android.core.model.network.response.messages;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseMessageDelete extends ResponseObject implements Serializable {

    public ResponseMessageDelete() {
    }

}
