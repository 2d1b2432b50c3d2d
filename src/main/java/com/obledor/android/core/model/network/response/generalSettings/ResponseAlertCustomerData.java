package com.obledor.android.core.model.network.response.generalSettings;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseAlertCustomerData extends ResponseObject implements Serializable {

    public ResponseAlertCustomerData() {
    }

}
