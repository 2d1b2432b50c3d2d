package com.obledor.android.core.model.network.response.logout;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseLogout extends ResponseObject implements Serializable {

    public ResponseLogout() {
    }

}
