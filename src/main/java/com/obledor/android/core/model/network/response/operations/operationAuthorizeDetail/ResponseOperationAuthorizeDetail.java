package com.obledor.android.core.model.network.response.operations.operationAuthorizeDetail;

import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;

public class ResponseOperationAuthorizeDetail extends ResponseObject implements Serializable {

    public ResponseOperationAuthorizeDetail() {
    }

}
