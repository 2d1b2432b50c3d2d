package com.obledor.android.core.model.network.response.corporate;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseCorporateCustomGroups extends ResponseObject implements Serializable {

    public ResponseCorporateCustomGroups() {
    }

}
