package com.obledor.android.core.model.network.request.registration;

import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class RequestRegistration extends RequestObject implements Serializable {

    public RequestRegistration() {
    }

}
