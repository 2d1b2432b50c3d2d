package com.obledor.android.core.model.network.response.consents;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseConsents extends ResponseObject implements Serializable {

    public ResponseConsents() {
    }

}
