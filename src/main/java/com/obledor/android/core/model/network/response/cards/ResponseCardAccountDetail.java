package com.obledor.android.core.model.network.response.cards;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseCardAccountDetail extends ResponseObject implements Serializable {

    public ResponseCardAccountDetail() {
    }

}
