/*
 * Gson model for a cheque request response, where the JSON "Result" object is read through the
 * shared ResponseResultObject type, so only the keys that type declares are kept.
 */
package com.obledor.android.core.model.network.response.cheques;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseRequestCheques extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseResultObject result;

    public ResponseRequestCheques() {
    }

    public ResponseResultObject getResult() {
        return result;
    }

}
