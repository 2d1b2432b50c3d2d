package com.obledor.android.core.model.network.response.changeOmnichannelCode;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseAllUserAlias extends ResponseObject implements Serializable {

    public ResponseAllUserAlias() {
    }

}
