package com.obledor.android.core.model.network.response.openBanking;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseUserConsentDetailList extends ResponseObject implements Serializable {

    public ResponseUserConsentDetailList() {
    }

}
