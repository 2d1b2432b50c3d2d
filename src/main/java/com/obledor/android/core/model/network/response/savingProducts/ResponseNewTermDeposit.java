package com.obledor.android.core.model.network.response.savingProducts;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseNewTermDeposit extends ResponseObject implements Serializable {

    public ResponseNewTermDeposit() {
    }

}
