package com.obledor.android.core.model.network.response.passwordRecovery;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseOtpTokenPasswordRecovery extends ResponseObject implements Serializable {

    public ResponseOtpTokenPasswordRecovery() {
    }

}
