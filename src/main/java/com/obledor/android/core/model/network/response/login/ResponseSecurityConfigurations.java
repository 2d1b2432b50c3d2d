package com.obledor.android.core.model.network.response.login;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseSecurityConfigurations extends ResponseObject implements Serializable {

    public ResponseSecurityConfigurations() {
    }

}
