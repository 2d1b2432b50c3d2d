package com.obledor.android.core.model.network.response.generic;


import java.io.Serializable;

public class ResponseGenericConfirmation extends ResponseObject implements Serializable {

    public ResponseGenericConfirmation() {
    }

}
