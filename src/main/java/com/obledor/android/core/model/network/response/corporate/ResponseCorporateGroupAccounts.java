package com.obledor.android.core.model.network.response.corporate;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseCorporateGroupAccounts extends ResponseObject implements Serializable {

    public ResponseCorporateGroupAccounts() {
    }

}
