package com.obledor.android.core.model.network.response.messages;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseMessagesTypes extends ResponseObject implements Serializable {

    public ResponseMessagesTypes() {
    }

}
