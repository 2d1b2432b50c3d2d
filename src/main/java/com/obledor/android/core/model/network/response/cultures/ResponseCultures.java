package com.obledor.android.core.model.network.response.cultures;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseCultures extends ResponseObject implements Serializable {

    public ResponseCultures() {
    }

}
